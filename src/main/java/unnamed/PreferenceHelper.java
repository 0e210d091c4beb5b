package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.live.cc.App;

/**
 * The app's one key-value store: a single SharedPreferences file opened from the application
 * context. The same key may be written through one typed setter and read through another (an int
 * written with put(key, 1) and read with getString(key, "")); the readers then convert the stored
 * value instead of failing. Objects are stored as Gson JSON.
 */
public class PreferenceHelper {
    private static final String FILE_NAME = "app_preferences";
    private static volatile PreferenceHelper instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceHelper(Context context) {
        this.context = context;
        preferences = open(context);
    }

    /**
     * The store of the running Application; a new Application (as a restarted process has) opens
     * its own.
     */
    public static PreferenceHelper getInstance() {
        if (instance == null || instance.context != App.getContext()) {
            synchronized (PreferenceHelper.class) {
                if (instance == null || instance.context != App.getContext()) {
                    instance = new PreferenceHelper(App.getContext());
                }
            }
        }
        return instance;
    }

    private static SharedPreferences open(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Removes every stored value.
     */
    public static void clear(Context context) {
        open(context).edit().clear().apply();
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public int get(String key, int defValue) {
        return getInt(key, defValue);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public String getString(String key, String defValue) {
        Object value = preferences.getAll().get(key);
        if (value == null) {
            return defValue;
        }
        return String.valueOf(value);
    }

    public int getInt(String key, int defValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public long getLong(String key, long defValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = preferences.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                return false;
            }
        }
        return defValue;
    }

    /**
     * Stores the object as JSON; null removes the key.
     */
    public void putObject(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        put(key, gson.toJson(value));
    }

    /**
     * The stored JSON read back as clazz, or null when nothing is stored or it does not parse.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
