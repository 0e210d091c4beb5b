/*
 * Loads the notification history page by page and shows live system messages as they arrive. Each
 * page from the server is reversed before display, and after reversal the last item gets its date
 * set from its create time. start loads the first page and registers an IM callback. Each incoming
 * system message is shown as a new entry and then followed by a request to clear the unread count.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.im.ImManager;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.im.SystemMessageEntity;
import com.live.cc.im.iMessageCallback;
import com.live.cc.message.views.activity.MessageNotificationActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.MessageNotificationResponse;

import java.util.Collections;
import java.util.List;

public class MessageNotificationPresenter extends BasePresenter<MessageNotificationActivity> implements IMessageNotificationPresenter{
    public MessageNotificationPresenter(MessageNotificationActivity view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        loadFirstPage();

        registerImCallback();
    }

    public void clearUnread() {
        // Only a successful clear reaches the view; a failed one leaves it unchanged.
        ApiFactory.getInstance().clearNotificationUnread(new BaseObserver(){

            @Override
            public void success() {
                view.onUnreadCleared();
            }
        });
    }

    public void loadFirstPage() {
        page = 1;

        ApiFactory.getInstance().getNotificationDetail(page, new BaseEntityListObserver<MessageNotificationResponse>() {
            @Override
            public void start() {
                super.start();
                view.showLoading();
            }

            @Override
            public void success(List<MessageNotificationResponse> responses, boolean hasMoreData) {
                // A null list shows nothing. Closing the loading indicator is left to completed,
                // not done here.
                if (responses == null) {
                    return;
                }

                // Reversing changes the list in place. With items [a, b, c] the view gets [c, b,
                // a], and only a, which is now last, has its date set.
                Collections.reverse(responses);

                if (responses.size() > 0) {
                    MessageNotificationResponse messageSessionResponse = responses.get(responses.size() - 1);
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
        // The page advances before the request, and error undoes it, so a failed page is asked for
        // again on the next call.
        page++;

        ApiFactory.getInstance().getNotificationDetail(page, new BaseEntityListObserver<MessageNotificationResponse>() {
            @Override
            public void success(List<MessageNotificationResponse> responses, boolean hasMoreData) {
                if (responses == null) {
                    // A null page still reaches the view, together with the server's hasMoreData
                    // flag. The first-page path ignores that flag.
                    view.addHistoryMessages(null, hasMoreData);
                    return;
                }

                Collections.reverse(responses);

                if (responses.size() > 0) {
                    MessageNotificationResponse messageSessionResponse = responses.get(responses.size() - 1);
                    messageSessionResponse.setDate(messageSessionResponse.getCreate_time());
                }

                view.addHistoryMessages(responses, hasMoreData);
            }

            @Override
            public void error() {
                super.error();

                page--;

                // Null data with true reports the failure while still allowing another attempt.
                view.addHistoryMessages(null, true);
            }
        });
    }

    public void registerImCallback() {
        ImManager.getInstance().addMessageCallback(this, new iMessageCallback() {
            @Override
            public void sessionMessage(SessionMessageEntity entity) {

            }

            @Override
            public void systemMessage(SystemMessageEntity entity) {
                // The new entry carries only the message text; no create time or date is set on
                // it.
                MessageNotificationResponse messageNotificationResponse = new MessageNotificationResponse();
                messageNotificationResponse.setMessage_content(entity.getMsg());

                view.receiveMessage(messageNotificationResponse);

                // Every live system message sends its own clear request.
                clearUnread();
            }

            @Override
            public void giftMessage(SendGiftMessage entity) {

            }

            @Override
            public void allSendBagGiftMessage(SendBagGiftMessage entity) {

            }

            @Override
            public void redPacdketMessage(SessionMessageEntity local) {

            }
        }
        );
    }
}
