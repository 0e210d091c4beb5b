/*
 * Binds one gift cell inside a tree record: logo, name, and the count prefixed with x, so a count
 * of 3 reads x3. The caller chooses the layout, which must hold gift_img, gift_name and gift_num
 * views.
 */
package com.live.cc.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.ManureLogBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class TreeRecordChildAdapter  extends BaseQuickAdapter<ManureLogBean.DataBean.GiftBean, BaseViewHolder> {

  public TreeRecordChildAdapter(int layoutResId, List<ManureLogBean.DataBean.GiftBean> mDatas) {
    super(layoutResId, mDatas);
  }

  @Override
  protected void convert(BaseViewHolder helper, ManureLogBean.DataBean.GiftBean item) {
    ImageView avatar=helper.getView(R.id.gift_img);
    ImageLoader.load(getContext(),avatar,item.getLogo());
    helper.setText(R.id.gift_name,item.getName());
    helper.setText(R.id.gift_num,"x"+item.getReward_gift_num());
  }
}
