/*
 * Binds each HomeRoomResponse into a favorites-list row: room name, room ID with a fixed prefix,
 * gift count, a lock icon, a cover image, and optional label and background drawables built from
 * server-supplied hex colors. convert always routes to showYuewan because its switch tests a
 * constant string. Color parsing and drawable building share one try block, so one bad color
 * string stops the rest of that row's styling, and the only effect is a printed stack trace. A
 * small nested holder pairs a position with an author.
 */
package com.live.cc.home.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.HomeRoomResponse;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DensityHelper;
import unnamed.ImageLoader;

public class HomeFavoritesAdater extends BaseQuickAdapter<HomeRoomResponse, BaseViewHolder> {
    public HomeFavoritesAdater(int layoutResId, List<HomeRoomResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRoomResponse item) {
        // The switched value is the same literal that the only case matches, so every bind calls
        // showYuewan.
        switch ("yuewan") {
            case "yuewan":
                showYuewan(holder, item);
                break;
        }
    }

    private void showYuewan(BaseViewHolder holder, HomeRoomResponse item) {
        holder.setText(R.id.name_textV, item.getRoom_name());
        holder.setText(R.id.room_id_textV, "房间ID：" + item.getRoom_id());
        holder.setText(R.id.room_hot_textV, item.getGift_num());
        // String.valueOf lets the flag be compared as text whatever its declared type; only "0"
        // shows the lock, and any other value hides it.
        if ("0".equals(String.valueOf(item.getRoom_auth_flg()))) {
            holder.setVisible(R.id.home_room_lock_imageV, true);//房间有passwrod 显示锁
        } else {
            holder.setVisible(R.id.home_room_lock_imageV, false);
        }
        // The room cover is used first and the owner's avatar second. If both are empty, the image
        // is cleared.
        if (!TextUtils.isEmpty(item.getRoom_cover())) {
            ImageLoader.load(getContext(),holder.getView(R.id.room_avatar), item.getRoom_cover());
        } else {
            if (!TextUtils.isEmpty(item.getUser_avatar())) {
                ImageLoader.load(getContext(),holder.getView(R.id.room_avatar), item.getUser_avatar());
            } else {
                ImageLoader.clear(getContext(), holder.getView(R.id.room_avatar));
            }
        }

        try {
            TextView roomLabelTextV = holder.getView(R.id.room_label_textV);
            List<String> room_label_colors = item.getRoom_label_colors();
            if (room_label_colors != null && room_label_colors.size() > 0) {
                // These grey defaults are overwritten below by the list colors; there are two
                // slots because the gradient needs a start and an end color.
                int[] colors = new int[]{Color.parseColor("#999999"), Color.parseColor("#999999")};
                List<String> color_array = new ArrayList<>();
                for (int i = 0; i < room_label_colors.size(); i++) {
                    // Server colors come without the leading '#', so one is added after trimming;
                    // for example " ff6a00" becomes "#ff6a00".
                    color_array.add("#" + room_label_colors.get(i).trim());
                }
                for (int j = 0; j < colors.length; j++) {
                    // Math.min clamps the index to the last entry: a single color ["#ff0000"]
                    // fills both slots and gives a flat fill, while with three colors only the
                    // first two are used.
                    colors[j] = Color.parseColor(color_array.get(Math.min(j, color_array.size() - 1)));
                }
                // Without label text, the label background and text color are not touched, even
                // though the colors were already parsed.
                if (!TextUtils.isEmpty(item.getRoom_label_text())) {
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
                    gd.setCornerRadius(DensityHelper.dpToPx(4.0F));
                    holder.getView(R.id.room_label_layout).setBackground(gd);
                    roomLabelTextV.setText(item.getRoom_label_text());
                    roomLabelTextV.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

            if (!TextUtils.isEmpty(item.getRoom_bg_color())) {
                String bg_colors = item.getRoom_bg_color();
                // Accepts the color with or without '#'; the isEmpty check above keeps an empty
                // string away from charAt(0).
                if (bg_colors.charAt(0) != '#') {
                    bg_colors = "#" + item.getRoom_bg_color();
                } else {
                    bg_colors = item.getRoom_bg_color();
                }
                int r = DensityHelper.dpToPx(16.0F);
                // The eight values are x/y radius pairs for the four outer corners, all 16dp; the
                // null inset and inner radii give a solid filled shape.
                RoundRectShape roundRectShape = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);
                ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
                drawable.getPaint().setColor(Color.parseColor(bg_colors));
                drawable.getPaint().setAntiAlias(true);
                drawable.getPaint().setStyle(Paint.Style.FILL);
                holder.getView(R.id.bg_layout).setBackground(drawable);
            }

        } catch (Exception e) {
            // Any parse failure, such as a non-hex color, ends up here, and the row keeps whatever
            // backgrounds it already had.
            e.printStackTrace();
        }

    }

    /**
     * Plain mutable pair of an int position and an author string.
     */
    public static class AuthorHost {
        private int position;
        private String author;

        public AuthorHost(int position, String author) {
            this.position = position;
            this.author = author;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
    }
}
