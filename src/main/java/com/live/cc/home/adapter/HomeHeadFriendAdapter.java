/*
 * Binds friend-room recommendations into avatar cells: the user's avatar, an in-room caption and
 * icon, and, when both colors are present, a rounded caption background plus a matching avatar
 * border color. Rows without in-room data get only the avatar. The OnHomeHeadAllClick callback is
 * stored by its setter.
 */
package com.live.cc.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.PersonRoomRecommendResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DensityHelper;
import unnamed.ImageLoader;

public class HomeHeadFriendAdapter extends BaseQuickAdapter<PersonRoomRecommendResponse, BaseViewHolder> {
    private OnHomeHeadAllClick mOnHomeHeadAllClick;

    public HomeHeadFriendAdapter(int layoutResId, List<PersonRoomRecommendResponse> data) {
        super(layoutResId, data);
    }

    public void setOnHomeHeadAllClick(OnHomeHeadAllClick mOnHomeHeadAllClick) {
        this.mOnHomeHeadAllClick = mOnHomeHeadAllClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonRoomRecommendResponse item) {
        if (item != null) {
            // item.getUser() must be non-null. The avatar loads before the in-room check, so it
            // appears even when in-room data is missing.
            ImageLoader.load(getContext(),
                    helper.getView(R.id.iv_avatar),
                    item.getUser().getUser_avatar());
            // Returning here leaves the caption, icon, background and border as the reused view
            // last had them.
            if (item.getIn_room_data() == null) return;
            helper.setText(R.id.home_head_bottom_label,
                    TextUtils.isEmpty(item.getIn_room_data().getIn_room_text()) ?
                            "" :
                            item.getIn_room_data().getIn_room_text());
            ImageLoader.load(getContext(),
                    helper.getView(R.id.home_head_bottom_img),
                    item.getIn_room_data().getIn_room_image());
            if (item.getIn_room_data() != null) {
                String item_color = item.getIn_room_data().getCircle_color();
                // Styling needs both circle_color and text_bg; if either one is empty, neither the
                // background nor the border is set.
                if (!TextUtils.isEmpty(item_color)) {
                    String item_bg=item.getIn_room_data().getText_bg();
                    if(null!=item_bg&&!TextUtils.isEmpty(item_bg)){
                        if(!item_bg.startsWith("#")){
                            item_bg="#"+item_bg;
                        }
                        if (!item_color.startsWith("#")) {
                            item_color = "#" + item_color;
                        }
                        // Both slots take text_bg, so the gradient is a flat fill; for example
                        // "3a7bff" becomes "#3a7bff" at both ends.
                        int[] colors = new int[]{Color.parseColor("#999999"), Color.parseColor("#999999")};
                        for (int j = 0; j < colors.length; j++) {
                            // No exception is caught around this parsing, so an invalid hex string
                            // throws from Color.parseColor during binding.
                            colors[j] = Color.parseColor(item_bg);
                        }
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
                        float r = DensityHelper.dpToPx(12.0F);
                        // The eight values are x/y pairs for the four corners, all 12dp.
                        gd.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
                        gd.setGradientType(GradientDrawable.RECTANGLE);
                        helper.getView(R.id.home_head_bottom_bg).setBackground(gd);
                        ((RoundedImageView) helper.getView(R.id.iv_avatar)).setBorderColor(Color.parseColor(item_color));
                    }
                }
            }
        }
    }

    public interface OnHomeHeadAllClick {
        void getRoom(PersonRoomRecommendResponse item);
    }
}
