/*
 * Drives one chat screen with a single peer whose user id is sessionId. setSessionId has to run
 * before start, because start loads the first page and registers an IM callback, and both use that
 * id. History pages are reversed, and the last item gets its date from its create time. Live IM
 * session and red-packet events become MessageSessionResponse items attributed to either the peer
 * or the current user. Outgoing actions cover text, auto replies, gifts, bag gifts and media;
 * media is uploaded through CosManager before its path is sent as a file message.
 */
package unnamed;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseLablebserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.im.ImManager;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.im.SystemMessageEntity;
import com.live.cc.im.iMessageCallback;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.entity.message.ServiceMessage;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.MessageSessionResponse;
import com.live.cc.net.response.ValueResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.List;

public class MessageSessionPresenter extends BasePresenter<MessageSessionActivity> implements IMessageSessionPresenter{
    /**
     * The peer's user id. It is compared with IM account ids and sent with every session request.
     */
    private String sessionId;
    /**
     * True while a text send is in flight. The send's end clears it, failed or not.
     */
    private boolean sending = false;

    public MessageSessionPresenter(MessageSessionActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        loadFirstPage();

        registerImCallback();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void clearUnread() {
        // Only a successful clear reaches the view.
        ApiFactory.getInstance().clearSessionUnread(sessionId, new BaseObserver(){

            @Override
            public void success() {
                view.onUnreadCleared();
            }
        });
    }

    public void loadFirstPage() {
        page = 1;

        ApiFactory.getInstance().getSessionDetail(sessionId, page, new BaseEntityListObserver<MessageSessionResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void success(List<MessageSessionResponse> responses, boolean hasMoreData) {
                if (responses == null) {
                    return;
                }

                // Reversing changes the list in place. With items [a, b, c] the view gets [c, b,
                // a], and only a, which is now last, has its date set.
                Collections.reverse(responses);

                if (responses.size() > 0) {
                    MessageSessionResponse messageSessionResponse = responses.get(responses.size() - 1);
                    messageSessionResponse.setDate(messageSessionResponse.getCreate_time());
                }

                view.showMessages(responses);
            }

            @Override
            public void completed() {
                super.completed();
                view.dismissLoading();
            }
        });
    }

    public void loadMore() {
        // The page advances before the request, and error undoes it. A failed request for page 2
        // leaves page at 1, so the next call asks for 2 again.
        page++;

        ApiFactory.getInstance().getSessionDetail(sessionId, page, new BaseEntityListObserver<MessageSessionResponse>() {
            @Override
            public void success(List<MessageSessionResponse> responses, boolean hasMoreData) {
                if (responses == null) {
                    // A null page still reaches the view, together with the server's hasMoreData
                    // flag.
                    view.addHistoryMessages(null, hasMoreData);
                    return;
                }
                Collections.reverse(responses);

                if (responses.size() > 0) {
                    MessageSessionResponse messageSessionResponse = responses.get(responses.size() - 1);
                    messageSessionResponse.setDate(messageSessionResponse.getCreate_time());
                }

                view.addHistoryMessages(responses, hasMoreData);
            }

            @Override
            public void error() {
                super.error();

                page--;

                view.addHistoryMessages(null, true);
            }
        });
    }

    public void registerImCallback() {
        ImManager.getInstance().addMessageCallback(this, new iMessageCallback() {
            @Override
            public void sessionMessage(SessionMessageEntity entity) {

                // A message from the peer is shown as the peer's and clears unread. A message to
                // the peer is shown as the current user's and leaves unread as it is. Messages
                // between other users match neither branch and are ignored.
                if (sessionId.equals(entity.getData().getFrom_account().getUser_id())) {
                    MessageSessionResponse messageSessionResponse = new MessageSessionResponse();
                    messageSessionResponse.setSend_user_id(sessionId);
                    messageSessionResponse.setContent(entity.getMsg());
                    messageSessionResponse.setType(entity.getData().getType());
                    messageSessionResponse.setExtra(entity.getData().getExtra());

                    view.receiveMessage(messageSessionResponse);

                    clearUnread();
                } else if (sessionId.equals(entity.getData().getTo_account().getUser_id())) {
                    MessageSessionResponse messageSessionResponse = new MessageSessionResponse();
                    messageSessionResponse.setSend_user_id(UserManager.getInstance().getUserId());
                    messageSessionResponse.setContent(entity.getMsg());
                    messageSessionResponse.setType(entity.getData().getType());
                    messageSessionResponse.setExtra(entity.getData().getExtra());

                    view.receiveMessage(messageSessionResponse);
                }
            }

            @Override
            public void systemMessage(SystemMessageEntity entity) {

            }

            @Override
            public void giftMessage(SendGiftMessage entity) {

            }

            @Override
            public void allSendBagGiftMessage(SendBagGiftMessage entity) {

            }

            // A claim goes from the claimer to the packet's sender; only claims between the current
            // user and this peer are shown. Claimed by the peer: the packet is the current user's.
            // Claimed by the current user: the packet is the peer's and unread is cleared.
            @Override
            public void redPacdketMessage(SessionMessageEntity local) {
                if (sessionId.equals(local.getData().getFrom_account().getUser_id())) {
                    MessageSessionResponse messageSessionResponse = new MessageSessionResponse();
                    messageSessionResponse.setSend_user_id(UserManager.getInstance().getUserId());
                    messageSessionResponse.setContent(local.getMsg());
                    messageSessionResponse.setType(local.getData().getType());
                    messageSessionResponse.setExtra(local.getData().getExtra());

                    view.receiveRedPacket(messageSessionResponse);
                } else if (sessionId.equals(local.getData().getTo_account().getUser_id())) {
                    MessageSessionResponse messageSessionResponse = new MessageSessionResponse();
                    messageSessionResponse.setSend_user_id(sessionId);
                    messageSessionResponse.setContent(local.getMsg());
                    messageSessionResponse.setType(local.getData().getType());
                    messageSessionResponse.setExtra(local.getData().getExtra());

                    view.receiveRedPacket(messageSessionResponse);

                    clearUnread();

                }
            }
        });
    }

    public void sendTextMessage(String content) {
        // Null or empty content shows a prompt and sends nothing.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请添加消息内容");
            return;
        }

        // A call made while a send is in flight is dropped, not queued.
        if (sending) {
            return;
        }

        sending = true;
        // Keeping the text lets the echoed item show exactly what was sent.
        final String text = content;
        ApiFactory.getInstance().sendTextMsg(sessionId, text, new BaseObserver(){
            @Override
            public void success() {
                // The local echo has the current user as sender and the sent text; no type or
                // extra is set on it.
                MessageSessionResponse messageSessionResponse = new MessageSessionResponse();
                messageSessionResponse.setSend_user_id(UserManager.getInstance().getUserId());
                messageSessionResponse.setContent(text);

                view.onMessageSent(messageSessionResponse);

                sending = false;
            }

            @Override
            public void completed() {
                // Runs after a success, a refused send and a network failure alike, so one failed
                // send does not block the later ones.
                sending = false;
            }
        });
    }

    public void sendAutoMessage(String content, String reply_id) {

        // This request carries no sessionId, and on success onMessageSent receives null instead of
        // an echoed item.
        ApiFactory.getInstance().sendAutoMsg(content, reply_id, new BaseObserver() {
            @Override
            public void success() {
                view.onMessageSent((MessageSessionResponse) null);
            }
        });
    }
    /**
     * Only the first recipient is used. A null or empty list does nothing. isGift chooses
     * sendGift over sendBagGift.
     */
    public void sendGiftToUsers(boolean isGift, CheckGiftResponse gift, String num,  List<ToUser> toUsers) {
        //发送逻辑
        if (toUsers == null || toUsers.size() <= 0) {
            return;
        }

        if (isGift) {
            // The same getId value is used as the gift id or as the bag id, depending on isGift.
            sendGift(gift.getId(), num, toUsers.get(0).getUserId());
        } else {
            sendBagGift(gift.getId(), num, toUsers.get(0).getUserId());
        }
    }

    public void sendGift(String giftId, String num, String coverUserId) {
        // Only the value field of the response reaches the view.
        ApiFactory.getInstance().sendGift(giftId, num, coverUserId, null, new BaseEntityObserver<ValueResponse>() {
            @Override
            public void success(ValueResponse valueResponse) {
               handleGiftValue(valueResponse);
            }

            protected void handleGiftValue(ValueResponse valueResponse) {
                view.onGiftSent(valueResponse.getValue());
            }
        });
    }

    public void sendBagGift(String bagId, String num, String coverUserId) {
        ApiFactory.getInstance().sendBagGift(bagId, num, coverUserId, null, new BaseEntityObserver<ValueResponse>() {
            @Override
            public void success(ValueResponse valueResponse) {
                handleBagGiftValue(valueResponse);
            }

            protected void handleBagGiftValue(ValueResponse valueResponse) {
                // Bag gifts and regular gifts both end in onGiftSent with the returned value.
                view.onGiftSent(valueResponse.getValue());
            }
        });
    }

    public void addToBlackList(String userId) {
        // Only a successful block shows the toast.
        ApiFactory.getInstance().addToBlackList(userId, new BaseObserver(){
            @Override
            public void success() {
                ToastUtils.show("拉黑成功!");
            }
        });
    }

    public void sendMedia(String type, List<LocalMedia> data) {
        // Only image and video go on to upload; any other type is ignored without a message.
        switch (type) {
            case "image":
            case "video":
                uploadAndSendMedia(type, data);
                break;
            default:
                break;
        }
    }

    public void loadServiceList(String type) {
        ApiFactory.getInstance().getServiceList(type, new BaseLablebserver<ServiceMessage>() {
            @Override
            public void success(List<ServiceMessage> serviceList) {
                view.showServiceMessages(serviceList);
            }
        });
    }

    public void uploadAndSendMedia(final String type, List<LocalMedia> localMedia) {
        // start shows loading and error dismisses it. completed does nothing, so this callback
        // dismisses the loading only on error.
        CosManager.getInstance().upload(localMedia, new UploadCallback() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String path) {
                // Each reported path is sent as a file message, with the media type passed as the
                // suffix argument.
                sendFileMessage(path, type);
            }

            @Override
            public void error() {
                view.dismissLoading();
            }

            @Override
            public void completed() {

            }
        });
    }

    private void sendFileMessage(String content, String suffix) {
        // The uploaded path is the message content. The view hears only of success.
        ApiFactory.getInstance().sendFileMsg(sessionId, content, suffix, "live", new BaseObserver() {
            @Override
            public void success() {
                view.onFileMessageSent();
            }
        });
    }
}
