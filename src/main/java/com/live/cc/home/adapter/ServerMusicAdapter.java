/*
 * Lists songs with a numbered title line and a download button whose label and enabled state
 * follow each song's download status. Only a song whose status is not 1, 2 or 3 gets an enabled
 * button. A tap on it reports the row and the song to the ClickCallBack passed in at construction.
 */
package com.live.cc.home.adapter;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.ServerMusicBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ServerMusicAdapter extends BaseQuickAdapter<ServerMusicBean, BaseViewHolder> {
  public interface ClickCallBack {
    void clickDownload(int position, ServerMusicBean bean);
  }

  private ServerMusicAdapter.ClickCallBack clickCallBack;

  public ServerMusicAdapter(ServerMusicAdapter.ClickCallBack clickCallBack) {
    super(R.layout.server_music_item);
    this.clickCallBack = clickCallBack;
  }

  @Override
  protected void convert(BaseViewHolder helper, ServerMusicBean item) {
    // Addition happens before string concatenation, so row 0 reads "1.".
    helper.setText(R.id.tv_index, helper.getLayoutPosition() + 1 + ".");
    helper.setText(R.id.tv_title, item.getTitle() + " - " + item.getSinger());
    Button button = helper.getView(R.id.btn_download_item);

    if (item.getDownloadStatus() == 3) {
      button.setText("已下载");
      button.setEnabled(false);
    } else if (item.getDownloadStatus() == 2) {
      // The progress is truncated, not rounded: 42.9 shows as 42%.
      button.setText("下载中 " + (int) item.getDownloadProgress() + "%");
      button.setEnabled(false);
    } else if (item.getDownloadStatus() == 1) {
      button.setText("准备中");
      button.setEnabled(false);
    } else {
      button.setText("下载");
      button.setEnabled(true);
      if (clickCallBack != null) {
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The position is read at tap time rather than captured at bind, so it reflects any
            // row moves since binding.
            clickCallBack.clickDownload(helper.getAdapterPosition(), item);
          }
        });
      }
    }
  }
}
