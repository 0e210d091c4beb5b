/*
 * Binds one gift reward row: the name joined to its count with an x, the reward value shown
 * without its fractional part, and the gift logo.
 */
package com.live.cc.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.SpreadManureBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class TreeGiftRecordAdapter  extends BaseQuickAdapter<SpreadManureBean.GiftBean, BaseViewHolder>{
  public TreeGiftRecordAdapter() {
    super(R.layout.egg_gift_new_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, SpreadManureBean.GiftBean item) {
    helper.setText(R.id.gift_name,item.getName()+"x"+item.getReward_gift_num());
    // The value must be non-null, and the dot is escaped because split takes a regex. "12.50"
    // shows as "12", while ".5" shows as an empty string.
    if (item.getReward_gift_value().contains(".")){
      helper.setText(R.id.gift_value, item.getReward_gift_value().split("\\.")[0]);
    }else {
      helper.setText(R.id.gift_value, item.getReward_gift_value());
    }
    ImageView avatar=helper.getView(R.id.gift_img);
    ImageLoader.load(getContext(),avatar,item.getLogo());
  }
}
