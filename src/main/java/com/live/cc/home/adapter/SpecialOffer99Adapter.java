/*
 * Binds one special-offer product card with the same layout and rules as the other offer adapters:
 * image, content line and description. A coin product shows just its name, while other types
 * append an asterisk and the day count.
 */
package com.live.cc.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.WelFareIndexBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class SpecialOffer99Adapter extends BaseQuickAdapter<WelFareIndexBean.ListBean.ProductBean, BaseViewHolder> {


    private List<WelFareIndexBean.ListBean.ProductBean> mSelectorData;

    public SpecialOffer99Adapter() {
        super(R.layout.special_offer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelFareIndexBean.ListBean.ProductBean item) {
        ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.iv_specail_money_icon),
                item.getImage());
        // equals is called on getType, so a null type would throw. For a non-coin item named Card
        // with day 7, the line reads Card*7.
        if (item.getType().equals("coin")){
            helper.setText(R.id.iv_specail_money_content, item.getName());
        }else {
            helper.setText(R.id.iv_specail_money_content, String.format("%s%s%s", item.getName(),"*",item.getDay()));
        }

        helper.setText(R.id.iv_specail_money_day, item.getDescribe());
    }
}
