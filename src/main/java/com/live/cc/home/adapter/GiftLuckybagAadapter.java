package com.live.cc.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.im.SendGiftMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * The gifts a lucky bag opened into (or a bag sent whole): logo, "name x count" and the value.
 */
public class GiftLuckybagAadapter extends BaseQuickAdapter<SendGiftMessage.DataBean.Gift_Bean, BaseViewHolder> {

    public GiftLuckybagAadapter() {
        super(R.layout.egg_gift_new_item);
    }

    public GiftLuckybagAadapter(List<SendGiftMessage.DataBean.Gift_Bean> data) {
        super(R.layout.egg_gift_new_item, data == null ? new ArrayList<>() : data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendGiftMessage.DataBean.Gift_Bean item) {
        // The count is gift_num where the line filled it in, otherwise the message's own num.
        String count = TextUtils.isEmpty(item.getGift_num()) ? item.getNum() : item.getGift_num();
        helper.setText(R.id.gift_name, item.getName() + "x" + count);
        helper.setText(R.id.gift_value, GiftNewEggAadapter.wholePart(item.getCoin()));
        String logo = TextUtils.isEmpty(item.getLogo()) ? item.getGift_logo() : item.getLogo();
        ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.gift_img), logo);
    }
}
