/*
 * Shows a fixed row of eight seats. getItemCount always returns 8, and seat i shows the avatar of
 * the i-th AuthorHost when that entry exists and has a non-empty author; otherwise it shows the
 * "more" placeholder icon. setList copies the given entries but does not notify, so seats change
 * only after the caller notifies or the views rebind.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class HomeFavoriteSeatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and refilled only through setList; it may hold fewer than eight
     * entries.
     */
    private final List<HomeFavoritesAdater.AuthorHost> mSecretFriendResponse = new ArrayList<>();
    private final Context mContext;
    private RecyclerView.Adapter adapter;

    public HomeFavoriteSeatAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clearing first means duplicates from earlier calls never pile up; a null list throws from
     * addAll.
     */
    public void setList(List<HomeFavoritesAdater.AuthorHost> data) {
        mSecretFriendResponse.clear();
        mSecretFriendResponse.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.secre_friend_seat_item, parent, false);

        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as an ItemViewHolder, so this check always
        // passes here.
        if(holder instanceof  ItemViewHolder) {
            ((ItemViewHolder)holder).setData(mSecretFriendResponse, position);
        }
    }

    @Override
    public int getItemCount() {
        return 8; // 默认总是展示8个座位
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView friend_seat_avatar;


        public ItemViewHolder(View itemView) {
            super(itemView);
            friend_seat_avatar = itemView.findViewById(R.id.friend_seat_avatar);
        }

        public void setData(List<HomeFavoritesAdater.AuthorHost> data, int position) {
            // For example, with 3 entries seats 0 to 2 load avatars and seats 3 to 7 show the
            // placeholder; an entry with an empty author also gets the placeholder.
            if(data.size() > position && !TextUtils.isEmpty(data.get(position).getAuthor())) {
                ImageLoader.loadAvatar(mContext, friend_seat_avatar, data.get(position).getAuthor());
            }else {
                friend_seat_avatar.setImageDrawable(mContext.getDrawable(R.mipmap.home_friend_more_icon));
            }

        }
    }

}
