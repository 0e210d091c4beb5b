/*
 * Fills a fixed grid of seven seat cells with user avatars. setList(data, type) copies the seats
 * into mSecretFriend, and onBindViewHolder passes that list and the cell position to
 * ItemViewHolder.setData. Each cell shows the avatar at its position, or a placeholder icon when
 * there is no seat there. setList does not notify, so callers refresh the adapter after calling
 * it.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.home.entity.SecretFriendResponse;
import com.live.cc.home.views.activity.HomeFriendAdater;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class SecretFriendSeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final List<HomeFriendAdater.AuthorHost> mSecretFriendResponse = new ArrayList<>();
  private final List<SecretFriendResponse.SeatDataBean> mSecretFriend = new ArrayList<>();
  private final Context mContext;

  public SecretFriendSeatAdapter(Context context) {
    mContext = context;
  }

  public void setList(List<HomeFriendAdater.AuthorHost> mData) {
    mSecretFriendResponse.clear();
    mSecretFriendResponse.addAll(mData);
  }

  /**
   * Clears and refills the same list object, which is the one setData reads at bind time.
   */
  public void setList(List<SecretFriendResponse.SeatDataBean> mData, String type) {
    mSecretFriend.clear();
    mSecretFriend.addAll(mData);
  }

  private RecyclerView.Adapter adapter;

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.secre_friend_seat_item, parent, false);
    return new ItemViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ItemViewHolder) {
      final ItemViewHolder viewHolder = (ItemViewHolder) holder;
      viewHolder.setData(mSecretFriend, position);
    }
  }

  @Override
  public int getItemCount() {
    // Always seven cells, whatever the seat count: with three seats, positions 0 to 2 show avatars
    // and positions 3 to 6 show the placeholder.
    return 7;
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    private final ImageView friend_seat_avatar;

    public ItemViewHolder(View itemView) {
      super(itemView);
      friend_seat_avatar = itemView.findViewById(R.id.friend_seat_avatar);
    }

    public void setData(List<SecretFriendResponse.SeatDataBean> data, int position) {
      // With no seats at all, every cell takes the placeholder branch.
      if (mSecretFriend.size() > 0) {
        Log.d("setData()", position + "=position");
        // position must be below the list size before get is called; a cell beyond the end gets
        // the placeholder icon instead of an avatar.
        if (data.size() > position){
          ImageLoader.loadAvatar(mContext,friend_seat_avatar, data.get(position).getUser_avatar());
        } else {
          friend_seat_avatar.setImageDrawable(mContext.getDrawable(R.mipmap.home_friend_more_icon));
        }
      } else {
        friend_seat_avatar.setImageDrawable(mContext.getDrawable(R.mipmap.home_friend_more_icon));
      }
    }
  }
}
