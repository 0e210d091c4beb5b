/*
 * Binds each BroadcasterResponse in the list to the broadcaster item layout. convert casts the
 * untyped item and hands it to bind. bind loads the avatar and picks a presence label and icon
 * from the user status, refined by camera status when the user is online. It then shows or hides
 * the name, level and intro rows.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.BroadcasterResponse;
import com.live.cc.widget.LevelLayout;

import java.util.List;

/**
 * Extends the raw BaseQuickAdapter, so items arrive as Object; every item in the data list must be
 * a BroadcasterResponse or the cast in convert throws ClassCastException.
 */
public class BroadcasterListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bind(baseViewHolder, (BroadcasterResponse) o);
    }

    public BroadcasterListAdapter(List<BroadcasterResponse> data) {
        // Every row inflates layout_item_broadcaster, and the given list becomes the base
        // adapter's data.
        super(R.layout.layout_item_broadcaster, data);
    }

    /**
     * Fills avatar, presence label and the optional name, level and intro; the optional views are
     * hidden here when their value is empty.
     */
    protected void bind(BaseViewHolder holder, BroadcasterResponse broadcasterResponse) {
        // The avatar URL is loaded into the avatar view with the adapter's context.
        ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.iv_avatar_broadcaster_item), broadcasterResponse.getUser_avatar());
        LinearLayout ll_status = holder.getView(R.id.ll_status_broadcaster_item);
        TextView tv_status = holder.getView(R.id.tv_status_broadcaster_item);

        //在线
        TextView tv_online = holder.getView(R.id.tv_online);

        Drawable drawable;
        // Every branch sets a label, a left drawable and 3 px of drawable padding; only the text
        // and the drawable differ, so changing one case means repeating all three calls.
        switch (broadcasterResponse.getUser_status()) {
            case USER_STATUS_ON_LINE:
                // Online rows are refined by camera status: D and any unmatched value show the
                // same label, while B and Y show their own. getCamera_status must be non-null
                // here, or equals throws NullPointerException.
                if (broadcasterResponse.getCamera_status().equals("D")) {
                    drawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_onlie_dot_bg);
                    tv_online.setText("在线");
                    tv_online.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_online.setCompoundDrawablePadding(3);
                } else if (broadcasterResponse.getCamera_status().equals("B")) {
                    drawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_onlie_dot_bg);
                    tv_online.setText("忙线中");
                    tv_online.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_online.setCompoundDrawablePadding(3);
                } else if (broadcasterResponse.getCamera_status().equals("Y")) {
                    drawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_onlie_dot_bg);
                    tv_online.setText("通话中");
                    tv_online.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_online.setCompoundDrawablePadding(3);
                } else {
                    drawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_onlie_dot_bg);
                    tv_online.setText("在线");
                    tv_online.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tv_online.setCompoundDrawablePadding(3);
                }
                break;
            // Do-not-disturb reuses the online dot with its own label.
            case USER_STATUS_DO_NOT_DISTURB:
                drawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_onlie_dot_bg);
                tv_online.setText("勿扰");
                tv_online.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv_online.setCompoundDrawablePadding(3);
                break;
            case USER_STATUS_IN_ROOM:
                // In-room is the only case that uses a mipmap icon instead of a dot shape.
                drawable = DrawableUtils.getDrawable(getContext(), R.mipmap.iv_in_room);
                tv_online.setText("房间");
                tv_online.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv_online.setCompoundDrawablePadding(3);
                break;
            // Any status not matched above, including unknown values, is shown with the offline
            // dot shape and label.
            default:
                //离线
                drawable = DrawableUtils.getDrawable(getContext(), R.drawable.shape_unonlie_dot_bg);
                tv_online.setText("离线");
                tv_online.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tv_online.setCompoundDrawablePadding(3);
                break;
        }
        String name = broadcasterResponse.getUser_nickname();
        // Views are made visible again explicitly because a recycled holder may still carry the
        // hidden state from an earlier row.
        if (!TextUtils.isEmpty(name)) {
            holder.setVisible(R.id.tv_name_broadcaster_item, true).setText(R.id.tv_name_broadcaster_item, name);
        } else {
            holder.setVisible(R.id.tv_name_broadcaster_item, false);
        }
        // Level arrives as a string and must parse as an int, otherwise parseInt throws
        // NumberFormatException; null or empty hides the level view.
        String level = broadcasterResponse.getIntLevel();
        if (!TextUtils.isEmpty(level)) {
            holder.setVisible(R.id.tv_level_broadcaster_item, true);
            LevelLayout levelLayout = holder.getView(R.id.tv_level_broadcaster_item);
            levelLayout.setLevel(Integer.parseInt(level));
        } else {
            holder.setVisible(R.id.tv_level_broadcaster_item, false);
        }
        String description = broadcasterResponse.getUser_intro();
        if (!TextUtils.isEmpty(description)) {
            holder.setVisible(R.id.tv_description_broadcaster_item, true).setText(R.id.tv_description_broadcaster_item, description);
        } else {
            holder.setVisible(R.id.tv_description_broadcaster_item, false);
        }


    }
}
