/*
 * Binds one special-offer product card: the product image, a content line and a description. Coin
 * products show their name alone; any other type shows the name joined to its day count with an
 * asterisk.
 */
package com.live.cc.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.WelFareIndexBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class SpecialOffer19Adapter extends BaseQuickAdapter<WelFareIndexBean.ListBean.ProductBean, BaseViewHolder> {


    private List<WelFareIndexBean.ListBean.ProductBean> mSelectorData;

    public SpecialOffer19Adapter() {
        super(R.layout.special_offer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelFareIndexBean.ListBean.ProductBean item) {
        ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.iv_specail_money_icon),
                item.getImage());
        // getType must not be null here. For name VIP and day 30, the non-coin line reads VIP*30.
        if (item.getType().equals("coin")){
            helper.setText(R.id.iv_specail_money_content, item.getName());
        }else {
            helper.setText(R.id.iv_specail_money_content, String.format("%s%s%s", item.getName(),"*",item.getDay()));
        }
        helper.setText(R.id.iv_specail_money_day, item.getDescribe());
    }
}
