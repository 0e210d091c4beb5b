package com.live.cc.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.SongBean;
import com.live.cc.home.music.controller.helper.SaveMusicHelper;

/**
 * Downloaded songs in AddMusicActivity. The add icon (iv_add_item, a child click the screen
 * handles) shows whether the song is already in the play list.
 */
public class AddMusicAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {

    public AddMusicAdapter() {
        super(R.layout.item_add_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongBean item) {
        helper.setText(R.id.tv_music_name, item.getName());
        helper.setText(R.id.tv_music_singer, item.getSinger());
        boolean added = SaveMusicHelper.getInstance().getList().contains(item);
        ImageView add = helper.getView(R.id.iv_add_item);
        add.setSelected(added);
        add.setImageResource(added ? R.mipmap.iv_select_exchange : R.mipmap.iv_unselect_exchange);
    }
}
