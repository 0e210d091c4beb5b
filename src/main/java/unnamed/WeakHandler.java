package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly, so delayed messages and runnables do not
 * keep a finished activity or fragment alive. Messages go to the owner's handleMsg while the
 * owner is still reachable and are dropped afterwards.
 */
public class WeakHandler extends Handler {

    private final WeakReference<ConnectionListener> owner;

    public WeakHandler(ConnectionListener owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        ConnectionListener listener = owner.get();
        if (listener != null) {
            listener.handleMsg(msg);
        }
    }

    public interface ConnectionListener {
        void handleMsg(Message msg);
    }
}
