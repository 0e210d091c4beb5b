/*
 * Plain RecyclerView adapter that shows friend-room recommendations from its own list, one
 * home_head_friend_item layout per entry. setList copies the caller's list into the internal one,
 * replacing the old content. It does not notify the RecyclerView, so the caller must trigger the
 * refresh. Each bind goes through ItemViewHolder.setData, which fills the caption, cover and icon,
 * attaches a click that calls the registered OnHomeHeadItemAllClick, and paints a rounded
 * background from the in-room color.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.home.entity.PersonRoomRecommendResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityHelper;
import unnamed.ImageLoader;

public class HomeHeadFriendLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int PRE_LOAD = 3;
    public static final int LOAD_STRAT = 4;

    private OnHomeHeadItemAllClick mOnHomeHeadAllClick;

    private final List<PersonRoomRecommendResponse> mHomeRoomResponses = new ArrayList<>();

    private int loadState = LOADING_COMPLETE;

    private final Context mContext;

    public void setList(List<PersonRoomRecommendResponse> mHomeRoomResponses) {
        // Clearing and then adding keeps the same list instance; a null argument makes addAll
        // throw after the old items are already gone.
        this.mHomeRoomResponses.clear();
        this.mHomeRoomResponses.addAll(mHomeRoomResponses);
    }


    public HomeHeadFriendLeftAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one layout, so viewType is ignored; attachToRoot is false because the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_head_friend_item, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above is an ItemViewHolder, so this check passes for all of this
        // adapter's own holders.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder _holder = (ItemViewHolder) holder;
            _holder.setData(mHomeRoomResponses.get(position), position);
        }
    }


    @Override
    public int getItemCount() {
        return mHomeRoomResponses.size();
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout iv_top;
        private final RoundedImageView iv_avatar;
        private final ImageView home_head_bottom_img;
        private final TextView home_head_bottom_label;
        private final RelativeLayout home_head_bottom_bg;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iv_top = (RelativeLayout) itemView.findViewById(R.id.iv_top);
            iv_avatar = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            home_head_bottom_img = (ImageView) itemView.findViewById(R.id.home_head_bottom_img);
            home_head_bottom_label = (TextView) itemView.findViewById(R.id.home_head_bottom_label);
            home_head_bottom_bg = (RelativeLayout) itemView.findViewById(R.id.home_head_bottom_bg);

        }

        public void setData(PersonRoomRecommendResponse item, int position) {

            // A new listener is set on every bind, replacing the previous item's; getRoom receives
            // neither the item nor its position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomeHeadAllClick != null) {
                        mOnHomeHeadAllClick.getRoom();
                    }

                }
            });


            // getIn_room_data() must be non-null for every item, or this line throws.
            home_head_bottom_label.setText(item.getIn_room_data().getIn_room_text());
            // The round avatar view shows the room cover, not a user avatar.
            ImageLoader.load(iv_avatar,
                    item.getRoom_cover()
            );

            ImageLoader.load(home_head_bottom_img,
                    item.getIn_room_data().getIn_room_image()
            );

            String bg_colors=item.getIn_room_data().getBg_colors();

            // An empty color returns before any background is set, so the view keeps its previous
            // background.
            if(TextUtils.isEmpty(bg_colors)){
                return;
            }

            int[] colors = new int[]{Color.parseColor("#999999"), Color.parseColor("#999999")};
            // For example " ff8800" becomes "#ff8800" and is parsed into both slots for a flat
            // fill; an invalid value keeps the grey defaults instead of failing.
            String color_array = "#" + bg_colors.trim();
            try {
                int parsed = Color.parseColor(color_array);
                colors = new int[]{parsed, parsed};
            } catch (IllegalArgumentException ignored) {
            }
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
            float r = DensityHelper.dpToPx(12.0F);
            // All four corners get 12dp x and y radii.
            gd.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
            gd.setGradientType(GradientDrawable.RECTANGLE);
            home_head_bottom_bg.setBackground(gd);
        }
    }

    public void setOnHomeHeadAllClick(OnHomeHeadItemAllClick mOnHomeHeadAllClick) {
        this.mOnHomeHeadAllClick = mOnHomeHeadAllClick;
    }

    public interface OnHomeHeadItemAllClick {
        void getRoom();
    }
}
