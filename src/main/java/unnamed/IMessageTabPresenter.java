package unnamed;

/**
 * Presenter contract of the message tab: start() is called by the view's base class once the view is
 * set up.
 */
public interface IMessageTabPresenter extends BaseEggContract {
    @Override
    void start();
}
