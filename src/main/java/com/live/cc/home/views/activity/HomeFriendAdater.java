/*
 * Binds one row per friend's room: the name, a cover image that is either loaded or cleared, and a
 * nested horizontal seat list. The seat list's adapter stays with the row's RecyclerView and is
 * reused whenever the row is recycled. AuthorHost is an immutable pair of a seat position and an
 * avatar.
 */
package com.live.cc.home.views.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.adapter.SecretFriendSeatAdapter;
import com.live.cc.home.entity.SecretFriendResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * One friend's room per row: cover, name and a row of seven seats (SecretFriendSeatAdapter) with
 * the avatars of the people on them.
 */
public class HomeFriendAdater extends BaseQuickAdapter<SecretFriendResponse, BaseViewHolder> {

    public HomeFriendAdater(int layoutResId, List<SecretFriendResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecretFriendResponse item) {
        helper.setText(R.id.friend_room_name, item.getRoom_name());
        ImageView cover = helper.getView(R.id.friend_room_cover);
        // A row without a cover has its image cleared, so a recycled row does not keep the
        // previous room's picture.
        if (!TextUtils.isEmpty(item.getRoom_cover())) {
            ImageLoader.load(getContext(), cover, item.getRoom_cover());
        } else {
            ImageLoader.clear(getContext(), cover);
        }

        RecyclerView seats = helper.getView(R.id.friend_room_seats);
        SecretFriendSeatAdapter seatAdapter;
        // Only the first bind of a row's seat list creates the adapter and the horizontal layout
        // manager; later binds reuse the adapter already attached.
        if (seats.getAdapter() instanceof SecretFriendSeatAdapter) {
            seatAdapter = (SecretFriendSeatAdapter) seats.getAdapter();
        } else {
            seatAdapter = new SecretFriendSeatAdapter(getContext());
            seats.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            seats.setAdapter(seatAdapter);
        }
        List<SecretFriendResponse.SeatDataBean> seatData = item.getSeat_data();
        // Null seat data is replaced by an empty list so the seat adapter is never handed null;
        // "seat" is passed through as it stands.
        seatAdapter.setList(seatData == null ? new ArrayList<SecretFriendResponse.SeatDataBean>() : seatData, "seat");
        // Redraws the nested list, because the same adapter may have shown another room's seats
        // before.
        seatAdapter.notifyDataSetChanged();
    }

    /**
     * A seat position and the avatar of who sits there.
     */
    public static class AuthorHost {
        /**
         * Set only in the constructor; there are no setters.
         */
        private int position;
        private String author;

        public AuthorHost(int position, String author) {
            this.position = position;
            this.author = author;
        }

        public int getPosition() {
            return position;
        }

        public String getAuthor() {
            return author;
        }
    }
}
