package unnamed;

/**
 * Presenter contract of the message list: start() is called by the view's base class once the view is
 * set up.
 */
public interface IMessageFragmentPresenter extends BaseEggContract {
    @Override
    void start();
}
