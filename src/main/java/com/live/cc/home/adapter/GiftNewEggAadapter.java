package com.live.cc.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.im.ChatTextMessage;

import unnamed.ImageLoader;

/**
 * The gifts won by an egg or a tree, inside their chat line: logo, "name x count" and the value.
 */
public class GiftNewEggAadapter extends BaseQuickAdapter<ChatTextMessage.DataBean._GiftBena, BaseViewHolder> {

    public GiftNewEggAadapter() {
        super(R.layout.egg_gift_new_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTextMessage.DataBean._GiftBena item) {
        String name = TextUtils.isEmpty(item.getGift_name()) ? item.getName() : item.getGift_name();
        helper.setText(R.id.gift_name, name + "x" + item.getGift_num());
        helper.setText(R.id.gift_value, wholePart(item.getGift_coin()));
        String logo = TextUtils.isEmpty(item.getGift_logo()) ? item.getLogo() : item.getGift_logo();
        ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.gift_img), logo);
    }

    /**
     * "12.50" shows as "12"; an empty value as "0".
     */
    static String wholePart(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        return value.contains(".") ? value.substring(0, value.indexOf('.')) : value;
    }
}
