/*
 * Binds one row of the online-user list from an OnlineBean. The row shows the avatar, level, charm
 * and rich medals, a role tag, and a mic or seat status tag.
 */
package com.live.cc.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.OnlineBean;
import com.live.cc.widget.LevelLayout;
import com.live.cc.widget.ScaleImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class SingleLiveOnlineAdapter extends BaseQuickAdapter<OnlineBean, BaseViewHolder> {
  public SingleLiveOnlineAdapter(List<OnlineBean> list) {
    super(R.layout.online_item, list);
  }

  @Override
  protected void convert(BaseViewHolder helper, OnlineBean item) {
    ImageLoader.loadAvatar((ImageView) helper.getView(R.id.online_img), item.getUser_avatar());
    LevelLayout levelLayout = helper.getView(R.id.online_level);
    levelLayout.setLevel(item.getLevel());
    ScaleImageView iv_charm_level = helper.getView(R.id.iv_charm_level);
    ScaleImageView iv_rich_level = helper.getView(R.id.iv_rich_level);
    // Each medal image loads only when its object is non-null.
    if (item.getCharm() != null){
      ImageLoader.load(getContext(),iv_charm_level,item.getCharm().getMedal());
    }
    if (item.getRich() != null){
      ImageLoader.load(getContext(),iv_rich_level,item.getRich().getImage());
    }
    // getIdentity must be non-null, since equals is called on it. house_admin gets the owner label
    // and admin gets the manager label; any other value removes the tag.
    if (item.getIdentity().equals("house_admin") || item.getIdentity().equals("admin")) {
      helper.setVisible(R.id.online_identity, true);
      if (item.getIdentity().equals("house_admin")) {
        helper.setText(R.id.online_identity, "房主");
      } else {
        helper.setText(R.id.online_identity, "管理员");
      }
    } else {
      helper.setGone(R.id.online_identity, true);
    }
    helper.setText(R.id.online_name, item.getUser_nickname());
    // Microphone status wins over seat status: a user with both set to 1 shows 上麦 only. With
    // neither set, the tag is removed from the layout.
    if (item.getMicrophone_status() == 1) {
      helper.setVisible(R.id.online_status, true);
      helper.setText(R.id.online_status, "上麦");
    } else if (item.getSeat_status() == 1) {
      helper.setVisible(R.id.online_status, true);
      helper.setText(R.id.online_status, "上座");
    } else {
      helper.setGone(R.id.online_status, true);
    }
  }
}
