package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory store of objects by key for the running process (e.g. a picked photo handed from
 * one step of a form to the next).
 */
public class CacheStore {

    private static final CacheStore INSTANCE = new CacheStore();

    private final Map<String, Object> values = new HashMap<>();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    /** Stores the value under the key, replacing an earlier one; a null value removes it. */
    public synchronized void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
