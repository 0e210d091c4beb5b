/*
 * Keeps a process-wide record of open activities in two stacks: one of every added activity, whose
 * last element counts as the top, and one holding at most one activity per exact class. The add
 * and remove methods keep both stacks in step with activity lifecycles. redirectToSingleInstance
 * combines them: when the top activity is also in the single-instance stack, it unregisters that
 * activity and starts its class again. The print methods only log the contents of the stacks.
 */
package unnamed;

import android.app.Activity;

import java.util.Stack;

public class AppManager {
    /**
     * Static, yet reassigned by the private constructor; the order of addActivity calls defines
     * which activity getTopActivity returns.
     */
    private static Stack<Activity> activityStack;
    /**
     * Holds at most one activity per exact class, because addSingleInstanceActivity checks
     * hasActivityOfClass before adding.
     */
    private Stack<Activity> singleInstanceStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
        activityStack = new Stack<>();
    }

    /**
     * The second null check inside the lock means two threads that both pass the first check still
     * create only one instance.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null activity is ignored, and an activity not in the stack leaves it unchanged;
     * Stack.remove drops only the first equal element.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            LogUtils.log("AppManager remove: " + activity.getClass().getSimpleName());
            activityStack.remove(activity);
        }
    }

    /**
     * The activity must be non-null, since its class name is logged before anything else; the null
     * check re-creates the stack if needed.
     */
    public void addActivity(Activity activity) {
        LogUtils.log("AppManager addActivity: " + activity.getClass().getSimpleName());
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * A second activity of the same exact class is silently skipped while the first one is still
     * registered.
     */
    public void addSingleInstanceActivity(Activity activity) {
        LogUtils.log("AppManager addSingleInstanceActivity: " + activity.getClass().getSimpleName());
        if (!hasActivityOfClass(activity.getClass())) {
            LogUtils.log("AppManager addSingleInstanceActivity success: " + activity.getClass().getSimpleName());
            singleInstanceStack.add(activity);
        }
    }

    public void removeSingleInstanceActivity(Activity activity) {
        LogUtils.log("AppManager removeSingleInstanceActivity: " + activity.getClass().getSimpleName());
        singleInstanceStack.remove(activity);
    }

    public Stack<Activity> getSingleInstanceStack() {
        return singleInstanceStack;
    }

    /**
     * Whether the single-instance stack holds an activity of the given class.
     */
    public boolean hasActivityOfClass(Class<?> activityClass) {
        // Scans from newest to oldest and compares classes with ==, so an instance of a subclass
        // does not match its parent class.
        for (int i = singleInstanceStack.size() - 1; i >= 0; i--) {
            if (singleInstanceStack.get(i).getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null before any addActivity call or once every activity has been removed.
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void printActivityStack() {
        printStack(activityStack, "mActivityStack");
    }

    public void printSingleInstanceStack() {
        printStack(singleInstanceStack, "mSingleInstanceStack");
    }

    /**
     * Builds the log line from bottom to top and skips null entries; for example, a stack holding
     * A then B logs "mActivityStack:A-->B-->".
     */
    public void printStack(Stack<Activity> stack, String stackName) {
        if (stack == null || stack.empty()) {
            LogUtils.log(stackName + " is empty");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(stackName);
        builder.append(":");
        int size = stack.size();
        for (int i = 0; i < size; i++) {
            if (stack.get(i) != null) {
                builder.append(stack.get(i).getClass().getSimpleName());
                builder.append("-->");
            }
        }
        LogUtils.log(builder.toString());
    }

    /**
     * If the top activity is a registered single-instance activity, removes it from the
     * single-instance stack and starts its class again.
     */
    public boolean redirectToSingleInstance() {
        if (AppManager.getInstance().getTopActivity() != null) {
            LogUtils.log("AppManager\u6808\u9876\u9875\u9762--------" + AppManager.getInstance().getTopActivity().getClass().getSimpleName());
            if (AppManager.getInstance().getTopActivity().getClass().getName().equals(this.getClass().getName())) {
                return false;
            } else {
                AppManager.getInstance().printActivityStack();
                AppManager.getInstance().printSingleInstanceStack();
                // Matches by identity, not by class, so only the exact top activity object
                // triggers a restart.
                for (int i = AppManager.getInstance().getSingleInstanceStack().size() - 1; i >= 0; i--) {
                    if (AppManager.getInstance().getSingleInstanceStack().get(i) == AppManager.getInstance().getTopActivity()) {
                        LogUtils.log("AppManager\u51c6\u5907\u8df3\u8f6c\u5230singleInstance--------" + AppManager.getInstance().getTopActivity().getClass().getSimpleName());
                        // Removing it first lets a new instance of the same class pass the class
                        // check in addSingleInstanceActivity.
                        AppManager.getInstance().removeSingleInstanceActivity(AppManager.getInstance().getSingleInstanceStack().get(i));
                        // getTopActivity still returns the same activity here, because only the
                        // single-instance stack was changed.
                        ActivityStack.startActivity(ActivityStack.getContext(), AppManager.getInstance().getTopActivity().getClass(), 0, 0);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
