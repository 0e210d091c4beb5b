/*
 * Binds call-history records into rows of one layout. Each row shows the other user's avatar,
 * nickname and gender icon, plus the call's duration and time. The hosting screen registers a
 * CallHistoryListener through setListener. bindCallHistory attaches avatar and video-chat click
 * handlers only when a listener is already set at bind time, and each handler passes that row's
 * record back to the listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.message.entity.CallHistoryBean;

public class CallHistoryAdapter extends BaseQuickAdapter {
    /**
     * Read during each bind, so rows bound while it is still null get no new click handlers.
     */
    private CallHistoryListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The library hands each item over as Object, so every item in the data list must be a
        // CallHistoryBean or this cast throws.
        bindCallHistory(helper, (CallHistoryBean) item);
    }

    public CallHistoryAdapter() {
        super(R.layout.call_history_item);
    }

    public void setListener(CallHistoryListener listener) {
        this.listener = listener;
    }

    protected void bindCallHistory(BaseViewHolder helper, final CallHistoryBean callHistory) {
        // A record without the other user leaves the row blank, since avatar, name, gender and
        // click targets all depend on it.
        if (callHistory.getObjectUser() == null) {
            // Row views are reused for other records, so handlers, images and texts left by an
            // earlier record are cleared here; otherwise they would show and respond for the wrong
            // user.
            helper.getView(R.id.call_history_item_avatar_imageV).setOnClickListener(null);
            helper.getView(R.id.call_history_item_video_chat_imageV).setOnClickListener(null);
            ImageLoader.clear(getContext(), (ImageView) helper.getView(R.id.call_history_item_avatar_imageV));
            ImageLoader.clear(getContext(), (ImageView) helper.getView(R.id.call_history_item_sex_img));
            helper.setText(R.id.call_history_item_name_textV, "");
            helper.setText(R.id.call_history_item_duration_textV, "");
            helper.setText(R.id.call_history_item_time_textV, "");
            return;
        }

        ImageLoader.load(
                getContext(),
                (ImageView) helper.getView(R.id.call_history_item_avatar_imageV),
                callHistory.getObjectUser().getUserAvatar()
        );

        // A duration of exactly 0 shows the fixed cancelled label. Any other value is formatted by
        // DateFormatUtils.formatDuration and placed after a fixed prefix.
        helper.setText(R.id.call_history_item_duration_textV,
                callHistory.getDuration() == 0 ? "已取消" : "通话时长 " + DateFormatUtils.formatDuration(callHistory.getDuration()));
        helper.setText(R.id.call_history_item_name_textV, callHistory.getObjectUser().getUserNickname());

        //性别
        if ("female".equals(callHistory.getObjectUser().getUserGender())) {
            // Any gender other than exactly "female", including null, gets the male icon; calling
            // equals on the literal avoids dereferencing a null gender.
            ImageLoader.loadResource(getContext(),(ImageView) helper.getView(R.id.call_history_item_sex_img),R.drawable.female);
        } else {
            ImageLoader.loadResource(getContext(),(ImageView) helper.getView(R.id.call_history_item_sex_img),R.drawable.male);
        }

        long callTime = callHistory.getCreateTime();
        // A create time of 0 is treated as unknown, and the time text is not written.
        if (callTime != 0L) {
            helper.setText(R.id.call_history_item_time_textV, DateFormatUtils.formatTime(callTime));
        }

        if (listener != null) {
            helper.getView(R.id.call_history_item_avatar_imageV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAvatarClick(callHistory);
                }
            });
            helper.getView(R.id.call_history_item_video_chat_imageV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVideoChatClick(callHistory);
                }
            });
        }

    }

    public interface CallHistoryListener {
        void onAvatarClick(CallHistoryBean callHistory);

        void onVideoChatClick(CallHistoryBean callHistory);
    }
}
