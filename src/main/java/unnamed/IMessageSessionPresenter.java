package unnamed;

/**
 * Presenter contract of the private chat: start() is called by the view's base class once the view is
 * set up.
 */
public interface IMessageSessionPresenter extends BaseEggContract {
    @Override
    void start();
}
