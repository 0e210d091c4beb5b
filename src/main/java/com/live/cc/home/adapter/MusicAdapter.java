package com.live.cc.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.SongBean;

/**
 * The background-music play list of MusicActvity. The checked song is marked as playing; the
 * screen handles row taps.
 */
public class MusicAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {

    public MusicAdapter() {
        super(R.layout.item_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongBean item) {
        helper.setText(R.id.tv_music_index, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_music_name, item.getName());
        helper.setText(R.id.tv_music_singer, item.getSinger());
        helper.setGone(R.id.tv_music_playing, !item.isCheck());
        helper.setTextColor(R.id.tv_music_name, item.isCheck() ? 0xFFFF6788 : 0xFF333333);
    }
}
