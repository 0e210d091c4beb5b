/*
 * Binds each seat entry to one avatar image. The caller supplies the item layout, which must
 * contain a friend_seat_avatar view, and convert loads the entry's user avatar into it using the
 * adapter's context. There is no placeholder case here: every row shown corresponds to a real
 * entry in the list.
 */
package com.live.cc.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.SecretFriendResponse;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class SecretFriendSeatTwoAdapter extends BaseQuickAdapter<SecretFriendResponse.SeatDataBean, BaseViewHolder> {

  public SecretFriendSeatTwoAdapter(int layoutResId, @Nullable List<SecretFriendResponse.SeatDataBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, SecretFriendResponse.SeatDataBean item) {
    ImageView avatar = helper.getView(R.id.friend_seat_avatar);
    ImageLoader.loadAvatar(getContext(),avatar, item.getUser_avatar());
  }
}
