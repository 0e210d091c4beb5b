package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the default greenrobot EventBus. register and unregister may be called more
 * than once for the same subscriber; only the first register and the first unregister act.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Posts to the current subscribers and keeps the event as the last one of its type, so a
     * subscriber registering later with sticky = true receives it too.
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
