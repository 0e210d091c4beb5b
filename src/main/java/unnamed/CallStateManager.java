package unnamed;

/**
 * Holds the state of the one-to-one video call: DIAL while a call rings or is being dialled,
 * IDLE otherwise.
 */
public class CallStateManager {

    public enum CallState {
        IDLE,
        DIAL
    }

    private static final CallStateManager INSTANCE = new CallStateManager();

    private volatile CallState state = CallState.IDLE;

    private CallStateManager() {
    }

    public static CallStateManager getInstance() {
        return INSTANCE;
    }

    public void setState(CallState state) {
        this.state = state == null ? CallState.IDLE : state;
    }

    /** Back to IDLE once the call is answered, refused or cancelled. */
    public void reset() {
        state = CallState.IDLE;
    }
}
