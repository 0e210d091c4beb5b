package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.live.cc.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Static helpers over the activities AppManager keeps (every BaseActivity adds itself there).
 * Activities that are already finishing or destroyed are skipped.
 */
public final class ActivityStack {

    private ActivityStack() {
    }

    private static List<Activity> liveActivities() {
        List<Activity> result = new ArrayList<>();
        Stack<Activity> stack = AppManager.getInstance().getActivityStack();
        if (stack == null) {
            return result;
        }
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                result.add(activity);
            }
        }
        return result;
    }

    /**
     * The most recently added live activity, or null when there is none.
     */
    public static Activity getTopActivity() {
        List<Activity> activities = liveActivities();
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The top activity, or the application context when no activity is live.
     */
    public static Context getContext() {
        Activity top = getTopActivity();
        return top != null ? top : App.getContext();
    }

    public static boolean hasActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : liveActivities()) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every live activity of exactly this class.
     */
    public static void finishActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : liveActivities()) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    public static void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Starts the class from the top activity, or from the application context in a new task.
     */
    public static void startActivity(Class<? extends Activity> activityClass) {
        Context context = getContext();
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the class with the given transition; 0 and 0 start it without animation.
     */
    public static void startActivity(Context context, Class<? extends Activity> activityClass, int enterAnim, int exitAnim) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> activityClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, activityClass), requestCode);
    }
}
