/*
 * Binds avatar URL strings into home_online_item cells; each bind passes the string to ImageLoader
 * without checking whether it is empty.
 */
package com.live.cc.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class HomeOnlineAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeOnlineAvatarAdapter(List<String> data) {
        super(R.layout.home_online_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView avatar = (ImageView) helper.findView(R.id.home_avatar);
        ImageLoader.load(avatar, item);
    }
}
