package unnamed;

/**
 * Presenter contract of the notification screen: start() is called by the view's base class once the view is
 * set up.
 */
public interface IMessageNotificationPresenter extends BaseEggContract {
    @Override
    void start();
}
