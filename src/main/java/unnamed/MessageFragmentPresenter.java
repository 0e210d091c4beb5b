/*
 * Keeps the message fragment's conversation list in step with the server and with live IM events.
 * loadFirstPage builds a list that starts with a GiftMessage and the notification entry, followed
 * by the server's sessions. loadMore appends later pages and steps the inherited page counter back
 * when a request fails. start registers an IM callback that either updates the matching session or
 * notification entry in place, or inserts a new session after the two fixed entries, and then asks
 * the view to redraw. The presenter changes the list returned by getMessages directly rather than
 * building a copy.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.im.AccountChildEntity;
import com.live.cc.im.ImManager;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.im.SystemMessageEntity;
import com.live.cc.im.iMessageCallback;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.entity.GiftMessage;
import com.live.cc.message.entity.SessionMessage;
import com.live.cc.message.entity.message.EMessageType;
import com.live.cc.message.entity.message.Message;
import com.live.cc.message.views.fragment.MessageFragment;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.MessageResponse;
import com.live.cc.net.response.NotificationResponse;

import java.util.ArrayList;
import java.util.List;

public class MessageFragmentPresenter extends BasePresenter<MessageFragment> implements IMessageFragmentPresenter {
    public MessageFragmentPresenter(MessageFragment view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();

        // The callback is registered together with this presenter, so live events only reach the
        // list once start has run.
        registerImCallback();
    }

    public void registerImCallback() {
        ImManager.getInstance().addMessageCallback(this, new iMessageCallback() {
            @Override
            public void sessionMessage(SessionMessageEntity entity) {
                // Searches for an existing session row whose peer is either the sender or the
                // receiver of the incoming message. Only the first match is updated.
                for (Message message : view.getMessages()) {
                    if (message.getMessageType() == EMessageType.SESSION_MESSAGE) {
                        SessionMessage sessionMessage = (SessionMessage) message;

                        // A session keeps its peer in receive_user_id, so a row matches when that
                        // id equals either end of the message.
                        if (!sessionMessage.getReceive_user_id().equals(entity.getData().getFrom_account().getUser_id())
                                && !sessionMessage.getReceive_user_id().equals(entity.getData().getTo_account().getUser_id())) {
                            continue;
                        }
                        LogUtils.log("MessagePresenter receiveUserId: "+sessionMessage.getReceive_user_id());
                        LogUtils.log("MessagePresenter fromUserId: "+entity.getData().getFrom_account().getUser_id());
                        LogUtils.log("MessagePresenter toUserId: "+entity.getData().getTo_account().getUser_id());
                        // A video-chat entry that arrives as send_chat shows a fixed label instead
                        // of the raw message text.
                        if ("send_chat".equals(entity.getType()) && "video_chat".equals(entity.getData().getType())) {
                            sessionMessage.setContent("[视频通话]");
                        } else {
                            sessionMessage.setContent(entity.getMsg());
                        }

                        // Unread grows only when the peer sent the message. A message from the
                        // current user to the peer updates the preview without raising the count.
                        if (sessionMessage.getReceive_user_id().equals(entity.getData().getFrom_account().getUser_id())) {
                            sessionMessage.addUnread();
                        }
                        sessionMessage.setUpdate_time(System.currentTimeMillis());

                        view.refreshMessages();

                        // Returning ends the search, so neither a second matching row nor the
                        // new-session path below runs.
                        return;
                    }
                }

                // 未找到
                LogUtils.log("MessagePresenter toUserId: "+entity.getData().getTo_account().getUser_id()+ "fromUserId: "+entity.getData().getFrom_account().getUser_id());
                // No row matched, so a new session is built. Whichever side is not the current
                // user becomes the peer. Unread starts at 1 only when the peer sent the message.
                // The id comes from the del_id of the account not chosen as peer.
                int addUnread = 0;
                AccountChildEntity userAccount;
                int last_del_id;
                // If the current user is the sender, the receiver becomes the peer and msgnum
                // stays 0. Otherwise the sender is the peer and msgnum is 1.
                if (UserManager.getInstance().getUserId().equals(entity.getData().getFrom_account().getUser_id())) {
                    userAccount = entity.getData().getTo_account();
                    last_del_id = entity.getData().getFrom_account().getDel_id();
                } else {
                    userAccount = entity.getData().getFrom_account();
                    last_del_id = entity.getData().getTo_account().getDel_id();
                    addUnread = 1;
                }

                SessionMessage sessionMessage = new SessionMessage();

                sessionMessage.setUser_nickname(userAccount.getUser_nickname());
                sessionMessage.setUser_avatar(userAccount.getUser_avatar());
                sessionMessage.setUpdate_time(System.currentTimeMillis());
                sessionMessage.setMsgnum(addUnread);
                sessionMessage.setId(last_del_id);

                if ("send_chat".equals(entity.getType()) && "video_chat".equals(entity.getData().getType())) {
                    sessionMessage.setContent("[视频通话]");
                } else {
                    sessionMessage.setContent(entity.getMsg());
                }

                sessionMessage.setReceive_user_id(userAccount.getUser_id());

                List<Message> origin = view.getMessages();
                // Indexes 0 and 1 hold the GiftMessage and the notification entry that
                // loadFirstPage puts first, so the new session goes in at index 2, ahead of older
                // sessions. With 3 items it lands at index 2. With 2 or fewer it is appended,
                // which for exactly 2 is the same slot.
                if(origin.size()>2){
                    origin.add(2, sessionMessage);
                }else{
                    origin.add(sessionMessage);
                }

                view.refreshMessages();
            }

            @Override
            public void systemMessage(SystemMessageEntity entity) {
                // Only the first notification entry gets the new text and one more unread. If no
                // such entry exists, the event changes nothing.
                for (Message message : view.getMessages()) {
                    if (message.getMessageType() != EMessageType.NOTIFICATION_MESSAGE) {
                        continue;
                    }

                    NotificationResponse notificationResponse = (NotificationResponse) message;
                    notificationResponse.setMessage_content(entity.getMsg());
                    notificationResponse.addUnread();

                    view.refreshMessages();

                    return;
                }
            }

            @Override
            public void giftMessage(SendGiftMessage entity) {

            }

            @Override
            public void allSendBagGiftMessage(SendBagGiftMessage entity) {

            }

            @Override
            public void redPacdketMessage(SessionMessageEntity entity) {

            }
        });
    }

    /**
     * The view hears only of a successful delete; a failure gives it no call.
     */
    public void deleteMessage(String messageId) {
        ApiFactory.getInstance().deleteMsg(messageId, new BaseObserver() {
            @Override
            public void success() {
                view.onMessageDeleted();
            }
        });
    }

    public void loadFirstPage() {
        // Resetting to 1 makes later loadMore calls count on from the first page.
        page = 1;

        ApiFactory.getInstance().getMessageList(page, new BaseEntityObserver<MessageResponse>() {
            @Override
            public void success(MessageResponse messageResponse) {
                handleMessages(messageResponse);
            }

            // The fixed order, gift entry then notification entry, is what the IM insert at index
            // 2 relies on.
            protected void handleMessages(MessageResponse messageResponse) {
                List<Message> pageMessages = new ArrayList<>();
                pageMessages.add(new GiftMessage());
                pageMessages.add(messageResponse.getNotificationResponse());
                pageMessages.addAll(messageResponse.getData());

                view.replaceMessages(pageMessages);
            }

            @Override
            public void error() {
                super.error();

                // On failure the view gets null in place of a list.
                view.replaceMessages((List<Message>)null);
            }
        });
    }

    public void loadMore() {
        // The page advances before the request, and error rolls it back. A failed request for page
        // 3 leaves page at 2, so the next loadMore asks for 3 again.
        page++;

        ApiFactory.getInstance().getMessageList(page, new BaseEntityObserver<MessageResponse>() {
            @Override
            public void success(MessageResponse messageResponse) {
                handleMoreMessages(messageResponse);
            }

            protected void handleMoreMessages(MessageResponse messageResponse) {
                // Copies the page's items into a new list before handing them to the view.
                List<Message> messages = new ArrayList<>(messageResponse.getData());

                view.appendMessages(messages, messageResponse.hasMoreData());
            }

            @Override
            public void error() {
                super.error();

                page--;

                // Null data with hasMore set to true reports the failure while still allowing
                // another attempt.
                view.appendMessages(null, true);
            }
        });
    }
}
