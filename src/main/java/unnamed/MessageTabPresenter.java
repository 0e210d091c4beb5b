/*
 * Presenter for the message tab fragment; it adds nothing to the base start behaviour.
 */
package unnamed;

import com.live.cc.message.views.fragment.MessageTabFragment;

public class MessageTabPresenter extends BasePresenter<MessageTabFragment> implements IMessageTabPresenter{
    public MessageTabPresenter(MessageTabFragment view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
    }
}
