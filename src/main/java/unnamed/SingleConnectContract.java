package unnamed;

/**
 * Presenter contract of the ringing screen. Every call is keyed by the call's order number.
 */
public interface SingleConnectContract extends BaseEggContract {

    /**
     * The callee turns the call down.
     */
    void refuseCall(String orderNo);

    void acceptCall(String orderNo);

    /**
     * Nobody answered in time.
     */
    void handleTimeout(String orderNo);

    /**
     * The caller gives up before the answer.
     */
    void cancelCall(String orderNo);
}
