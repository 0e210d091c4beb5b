package unnamed;

/**
 * View contract of the ringing screen: the outcomes SingleConnectPresenter reports.
 */
public interface SingleConnectView extends BaseContract {

    /**
     * The call was cancelled or refused.
     */
    void onCallCancelled();

    /**
     * A cancel, refuse or accept request failed.
     */
    void onCallRejected();

    void onAccepted();

    void onRequestTimeout();
}
