/*
 * Shows a mixed message list of session, notification and gift rows, choosing each row's layout
 * from the item's message type key. A multi-type delegate maps each position's type key to one of
 * three layouts. bindMessage then branches on the holder's view type to fill notification and
 * session rows, while gift rows are inflated but left unfilled. Delete and row clicks on session
 * rows go to an optional MessageListener set through setListener.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.message.entity.SessionMessage;
import com.live.cc.message.entity.message.EMessageType;
import com.live.cc.message.entity.message.Message;
import com.live.cc.net.response.NotificationResponse;

import java.util.List;

/*
 * 信息列表的adapter
 * */
public class MessageAdapter extends BaseDelegateMultiAdapter {
    private MessageListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must implement Message, and the delegate also calls getMessageType on each one.
        bindMessage(helper, (Message) item);
    }

    public MessageAdapter(List data) {
        super(data);

        BaseMultiTypeDelegate<Message> delegate = new BaseMultiTypeDelegate<Message>() {
            @Override
            public int getItemType(List<? extends Message> list, int position) {
                // The type key is used directly as the view type, so it must equal one of the keys
                // registered below.
                return list.get(position).getMessageType().getTypeKey();
            }
        };

        setMultiTypeDelegate(delegate);
        delegate
                .addItemType(EMessageType.SESSION_MESSAGE.getTypeKey(), R.layout.layout_item_session_message)
                .addItemType(EMessageType.NOTIFICATION_MESSAGE.getTypeKey(), R.layout.layout_item_notification_message)
                .addItemType(EMessageType.GIFT_MESSAGE.getTypeKey(), R.layout.layout_item_gift_message);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    protected void bindMessage(BaseViewHolder helper, Message item) {
        // Branches on the holder's view type, which came from the same type key. It then checks
        // the item's class before casting, so an item of an unexpected class leaves the row
        // unbound.
        int itemType = helper.getItemViewType();

        if (itemType == EMessageType.NOTIFICATION_MESSAGE.getTypeKey()) {
            if (item instanceof NotificationResponse) {
                NotificationResponse notificationResponse = (NotificationResponse) item;

                helper.setText(R.id.tv_value_notification_message, notificationResponse.getMessage_content());

                // A count above 0 shows the badge with the number, so 5 shows "5". Otherwise the
                // badge becomes invisible, still taking its space, and is reset to "0".
                if (notificationResponse.getMsgnum() > 0) {
                    helper.setVisible(R.id.tv_unread_notification_message, true);
                    helper.setText(R.id.tv_unread_notification_message, notificationResponse.getMsgnum() + "");
                } else {
                    helper.setVisible(R.id.tv_unread_notification_message, false);
                    helper.setText(R.id.tv_unread_notification_message, 0 + "");
                }

                long sessionTime = notificationResponse.getCreate_time();
                // A create time of 0 writes no date.
                if (sessionTime != 0L) {
                    helper.setText(R.id.tv_date_notification_message, DateFormatUtils.formatTime(sessionTime));
                }
            }
        } else if (itemType == EMessageType.SESSION_MESSAGE.getTypeKey()) {
            final TextView tv_delete = helper.getView(R.id.tv_delete);
            final ImageView isofficial = helper.getView(R.id.is_official);
            if (item instanceof SessionMessage) {
                final SessionMessage sessionMessage = (SessionMessage) item;
                // The delete handler captures this message. The row click reads the holder's
                // layout position when the click happens, so it reports the row's current index
                // even if items shifted after binding.
                tv_delete.setOnClickListener(v -> notifyDelete(sessionMessage, v));
                helper.getView(R.id.content).setOnClickListener(v -> notifyMessageClick(helper, v));

                ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.iv_avatar_session_message), sessionMessage.getUser_avatar());
                helper.setText(R.id.tv_name_session_message, sessionMessage.getUser_nickname());

                // Image, video and video-call types show fixed placeholder labels. Any other type,
                // and a null type, show the raw content.
                if (sessionMessage.getType() != null) {
                    switch (sessionMessage.getType()) {
                        case "image":
                            helper.setText(R.id.tv_value_session_message, "[图片]");
                            break;
                        case "video":
                            helper.setText(R.id.tv_value_session_message, "[视频]");
                            break;
                        case "video_chat":
                            helper.setText(R.id.tv_value_session_message, "[视频通话]");
                            break;

                        default:
                            helper.setText(R.id.tv_value_session_message, sessionMessage.getContent());
                    }
                } else {
                    helper.setText(R.id.tv_value_session_message, sessionMessage.getContent());
                }

                Log.d("convert()", sessionMessage.getMsgnum() + "=sessionMessage.getMsgnum()");
                if (sessionMessage.getMsgnum() > 0) {
                    helper.setVisible(R.id.tv_unread_session_message, true);
                    helper.setText(R.id.tv_unread_session_message, sessionMessage.getMsgnum() + "");
                } else {
                    // With nothing unread, session badges are removed from the layout;
                    // notification badges only turn invisible.
                    helper.setGone(R.id.tv_unread_session_message, true);
                    helper.setText(R.id.tv_unread_session_message, 0 + "");
                }

                if (sessionMessage.getUser_group_flg() != null) {

                    // Only the exact flag "K" shows the official badge. Any other value, or null,
                    // hides it, which also resets a reused row.
                    if (sessionMessage.getUser_group_flg().equals("K")) {

                        isofficial.setVisibility(View.VISIBLE);
                    } else {
                        isofficial.setVisibility(View.GONE);
                    }

                } else {
                    isofficial.setVisibility(View.GONE);

                }
                long sessionTime = sessionMessage.getLast_send_time();
                LogUtils.debug("sessionTime: " + sessionTime);
                // When the last send time is 0, the update time is used instead. For example, last
                // send 0 and update 12345 shows 12345 formatted. If both are 0, no date is
                // written.
                if (sessionTime == 0L) {
                    sessionTime = sessionMessage.getUpdate_time();
                }

                LogUtils.debug("sessionTime2: " + sessionTime);
                if (sessionTime != 0L) {
                    helper.setText(R.id.tv_date_session_message, DateFormatUtils.formatTime(sessionTime));
                }
            }
        }
    }

    private void notifyDelete(SessionMessage sessionMessage, View v) {
        if (listener != null) {
            // The id is turned into a string for the listener, and nothing happens when no
            // listener is set.
            listener.delete(sessionMessage.getId() + "");
        }
    }

    private void notifyMessageClick(BaseViewHolder helper, View v) {
        int position = helper.getLayoutPosition();
        if (listener != null) {
            listener.msgClick(position);
        }
    }

    public interface MessageListener {
        void msgClick(int position);

        void delete(String session_id);
    }
}
