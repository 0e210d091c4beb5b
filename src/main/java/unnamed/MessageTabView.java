package unnamed;

/**
 * View contract of the message tab; MessageTabPresenter calls nothing on it beyond BaseContract.
 */
public interface MessageTabView extends BaseContract {
}
