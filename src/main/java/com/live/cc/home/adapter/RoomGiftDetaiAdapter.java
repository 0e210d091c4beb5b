/*
 * Binds each gift-flow entry to one item_room_gift_detail row, filling the text fields and loading
 * the gift logo into the image view.
 */
package com.live.cc.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.GiftFlowBean;

import unnamed.ImageLoader;

/**
 * Rows of a room's gift flow (RoomGiftFlowActivity, RoomGiftDetailsActivity): sender to
 * receiver, the gift and count, its worth in coins and the time it was sent.
 */
public class RoomGiftDetaiAdapter extends BaseQuickAdapter<GiftFlowBean.DataBean, BaseViewHolder> {

    public RoomGiftDetaiAdapter() {
        super(R.layout.item_room_gift_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftFlowBean.DataBean item) {
        String users = item.getUser_nickname();
        // The arrow and receiver are added only when a receiver name is present: sender "A" and
        // receiver "B" give "A → B", while an empty receiver leaves just "A".
        if (!TextUtils.isEmpty(item.getTo_user_nickname())) {
            users = users + " \u2192 " + item.getTo_user_nickname();
        }
        helper.setText(R.id.tv_gift_users, users);
        // gift_num is an int, so the count always prints a number, for example "Rose x3".
        helper.setText(R.id.tv_gift_name, item.getGift_name() + " x" + item.getGift_num());
        // A null or empty coin value is shown as "0".
        helper.setText(R.id.tv_gift_coin, TextUtils.isEmpty(item.getGift_coin()) ? "0" : item.getGift_coin());
        helper.setText(R.id.tv_gift_time, item.getCreate_time());
        ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.iv_gift_logo), item.getGift_logo());
    }
}
