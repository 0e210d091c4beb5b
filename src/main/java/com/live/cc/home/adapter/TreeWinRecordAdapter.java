/*
 * Binds one tree record row: an icon picked by the manure count, and a nested five-column grid of
 * that record's gifts drawn by TreeRecordChildAdapter.
 */
package com.live.cc.home.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.ManureLogBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DrawableUtils;

public class TreeWinRecordAdapter extends BaseQuickAdapter<ManureLogBean.DataBean, BaseViewHolder> {
  public TreeWinRecordAdapter(List<ManureLogBean> mDatas) {
    super(R.layout.rv_tree_win_record_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, ManureLogBean.DataBean item) {
    // Only counts 1, 10 and 100 have icons; any other count sets no icon here.
    if (item.getManure_num() == 1) {
      helper.setImageDrawable(R.id.tv_type,
          DrawableUtils.getDrawable(getContext(), R.mipmap.iv_tree_gift_record_one));
    }
    if (item.getManure_num() == 10) {
      helper.setImageDrawable(R.id.tv_type,
          DrawableUtils.getDrawable(getContext(), R.mipmap.iv_tree_gift_record_ten));
    }
    if (item.getManure_num() == 100) {
      helper.setImageDrawable(R.id.tv_type,
          DrawableUtils.getDrawable(getContext(), R.mipmap.iv_tree_gift_record_hundred));
    }
    RecyclerView recyclerView=helper.getView(R.id.rv_gift);
    // A new child adapter and layout manager are built on every bind, so the nested grid always
    // shows the current record's gift list.
    recyclerView.setAdapter(new TreeRecordChildAdapter(R.layout.tree_record_child_item,item.getGift()));
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
  }
}
