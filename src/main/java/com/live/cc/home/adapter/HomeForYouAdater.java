/*
 * Binds HomeRoomResponse items into square grid cells and can pass a guide anchor view to an
 * outside listener. Each holder is sized once, when it is created, from Constants.itemSize. Each
 * bind then goes through defaultDraw, which fills the name, the formatted gift count, the cover
 * and the lock, then paints a flat background from the room color and a rounded gradient label.
 * setHomeGuide runs first on every bind and calls the listener registered through
 * setOnItemGuideListener only for rooms whose label is "1".
 */
package com.live.cc.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.HomeRoomResponse;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.Constants;
import unnamed.DensityHelper;
import unnamed.ImageLoader;
import unnamed.NumberFormatter;
import unnamed.PreferenceHelper;

public class HomeForYouAdater extends BaseQuickAdapter<HomeRoomResponse, BaseViewHolder> {
    private OnItemGuideListener mListener;

    public HomeForYouAdater(int layoutResId, List<HomeRoomResponse> data) {
        super(layoutResId, data);
    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        // Sizing here rather than in convert means it runs once per created holder, not on every
        // rebind; width and height both equal itemSize, so the cell is square.
        ViewGroup item_layout = (ViewGroup) viewHolder.getView(R.id.for_you_item_layout);
        ViewGroup.LayoutParams layoutParams = item_layout.getLayoutParams();
        layoutParams.width = Constants.itemSize;
        layoutParams.height = Constants.itemSize;
        item_layout.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRoomResponse item) {
        // Both branches call defaultDraw and the switched value is a constant, so every room is
        // drawn the same way.
        switch ("yuewan") {
            case "yuewan":
                defaultDraw(holder, item);
                break;
            default:
                defaultDraw(holder, item);
                break;
        }
    }

    private void defaultDraw(BaseViewHolder holder, HomeRoomResponse item) {
        setHomeGuide(holder, item);
        holder.setText(R.id.room_for_you_name, item.getRoom_name());
        // gift_num arrives as a string and must be a decimal integer; otherwise parseInt throws
        // NumberFormatException, and nothing here catches it.
        holder.setText(R.id.room_for_you_hot, NumberFormatter.format(Integer.parseInt(item.getGift_num())));
        ImageLoader.load(getContext(), holder.getView(R.id.room_avatar_foryou), item.getRoom_cover());
        if (!TextUtils.isEmpty(String.valueOf(item.getRoom_auth_flg())) && String.valueOf(item.getRoom_auth_flg()).equals("0")) {
            holder.setVisible(R.id.rl_lock_content, true);//房间有passwrod 显示锁
        } else {
            holder.setVisible(R.id.rl_lock_content, false);
        }

        String room_bg_color = item.getRoom_bg_color();
        if (room_bg_color != null && !TextUtils.isEmpty(room_bg_color)) {
            int[] colors = new int[]{Color.parseColor("#999999"), Color.parseColor("#999999")};
                // Both slots get the same parsed color, so the LEFT_RIGHT gradient renders as one
                // flat fill; '#' is added only when it is missing.
                for (int j = 0; j < colors.length; j++) {
                    colors[j] = Color.parseColor(room_bg_color.charAt(0) == '#' ? room_bg_color : "#" + room_bg_color);
                }
            holder.getView(R.id.for_you_item_layout).setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }

        TextView labelTextV = holder.getView(R.id.label_textV);
        ViewGroup label_layout = holder.getView(R.id.label_layout);
        List<String> room_label_colors = item.getRoom_label_colors();
        if (room_label_colors != null && room_label_colors.size() > 0) {
            List<String> color_array = new ArrayList<>();
            for (int i = 0; i < room_label_colors.size(); i++) {
                color_array.add("#" + room_label_colors.get(i).trim());
            }
            int[] colors = new int[]{Color.parseColor("#999999"), Color.parseColor("#999999")};
            for (int j = 0; j < colors.length; j++) {
                // Index 1 falls back to the last entry when only one color is given, so a single
                // color yields a flat label.
                colors[j] = Color.parseColor(color_array.get(Math.min(j, color_array.size() - 1)));
            }
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
            gd.setCornerRadius(DensityHelper.dpToPx(12.0F));
            gd.setGradientType(GradientDrawable.RECTANGLE);
            label_layout.setBackground(gd);
            // If the label text is empty, the TextView keeps its previous text, but the background
            // above is still replaced.
            if (!TextUtils.isEmpty(item.getRoom_label_text())) {
                labelTextV.setText(item.getRoom_label_text());
            }
        }
    }

    public void setOnItemGuideListener(OnItemGuideListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 设置引导 kt_circle
     */
    private void setHomeGuide(BaseViewHolder holder, HomeRoomResponse item) {
        // equals is called on room_label, so room_label must be non-null; only "1" triggers the
        // guide.
        if (item.getRoom_label().equals("1")) {
            View kt_circle = holder.getView(R.id.kt_circle);
            if (mListener != null) {
                // The stored guide room id defaults to "0" when nothing has been saved; the
                // listener receives it together with the anchor view and its resource id.
                String roomId = PreferenceHelper.getInstance().getString("lead_room_id", "0");
                mListener.setHomeGuide(kt_circle, R.id.kt_circle, roomId);
            }
        }
    }

    /**
     * This is invoked during binding, so it can fire once for every bind of a matching row.
     */
    public interface OnItemGuideListener {
        void setHomeGuide(View view, int kt_circle, String id);
    }
}
