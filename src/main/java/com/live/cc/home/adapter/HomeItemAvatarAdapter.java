/*
 * Binds avatar URL strings into home_avatar_item cells through ImageLoader.
 */
package com.live.cc.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class HomeItemAvatarAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeItemAvatarAdapter(List<String> data) {
        super(R.layout.home_avatar_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView avatarV = (ImageView) helper.findView(R.id.home_avatar);
        // An empty or null URL skips loading, so the ImageView is left as it was.
        if (!TextUtils.isEmpty(item)) {
            ImageLoader.load(avatarV, item);
        }
    }
}
