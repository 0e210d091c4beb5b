package unnamed;

import com.live.cc.message.entity.message.Message;

import java.util.List;

/**
 * View contract of the message list, as MessageFragmentPresenter drives it.
 */
public interface MessageView extends BaseContract {

    /**
     * The live list shown; the presenter edits it in place for IM pushes.
     */
    List<Message> getMessages();

    /**
     * Redraws the list after the presenter changed it.
     */
    void refreshMessages();

    /**
     * A session was deleted on the server.
     */
    void onMessageDeleted();

    /**
     * The first page; null when it failed.
     */
    void replaceMessages(List<Message> messages);

    /**
     * A later page; null when it failed.
     */
    void appendMessages(List<Message> messages, boolean hasNextPage);
}
