package com.live.cc.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import unnamed.AppManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user would under Robolectric: starts the launcher activity through its
 * MAIN/LAUNCHER intent, lets the main looper and the network run, follows every activity the
 * app starts, and finds, types into and taps views by their text or id.
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();

    /** Every screen any driver opened in this JVM, so a later test can end what an earlier one left. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    public AppDriver() {
        // Screens an earlier test left open would go on receiving IM messages and events.
        for (ActivityController<? extends Activity> left : OPENED) {
            try {
                if (!left.get().isDestroyed()) {
                    left.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // A screen of an earlier test's application that can no longer step its lifecycle.
            }
        }
        OPENED.clear();
        // Robolectric starts each test with a new Application but keeps static state: drop the
        // activities an earlier test left in the app's activity stack.
        AppManager.getInstance().getActivityStack().clear();
        // ... and the room an earlier test was in.
        com.live.cc.manager.room.RoomBaseNew.getInstance().setRoomId();
        com.live.cc.manager.room.RoomBaseNew.getInstance().setMinimize(false);
        // ... and the event bus and the IM callbacks with the screens an earlier test left
        // registered on them.
        try {
            for (String callbacks : new String[]{"messageCallbackMap", "chatCallbackMap"}) {
                java.lang.reflect.Field map = com.live.cc.im.ImManager.class.getDeclaredField(callbacks);
                map.setAccessible(true);
                ((java.util.Map<?, ?>) map.get(com.live.cc.im.ImManager.getInstance())).clear();
            }
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ... and the last tap's time, which the app's tap guard keeps.
            java.lang.reflect.Field click = unnamed.ClickGuard.class.getDeclaredField("lastClickTime");
            click.setAccessible(true);
            click.setLong(null, -500);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;

    /** Starts the activity the manifest names for MAIN/LAUNCHER. */
    public Activity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setComponent(new ComponentName(app, info.activityInfo.name));
        return open(launch);
    }

    /**
     * Starts the app as the user signed in on this phone (TestServer.signIn), who may record
     * audio and film, and follows it through the splash to the main screen.
     */
    public void launchSignedIn() {
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        launch();
        while (settle(2000)) {
            // splash, then the main screen
        }
        org.junit.Assert.assertTrue(String.valueOf(current), current instanceof com.live.cc.main.views.activity.MainActivity);
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            OPENED.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return current;
    }

    /**
     * Answers, without showing it, the activity the current one has just started for a result (a
     * gallery, a camera), as that activity would on finishing; returns the intent it was started with.
     */
    public Intent answer(int resultCode, Intent data) {
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The starts with their request codes are kept apart from the intents: the last is this one.
        ShadowActivity.IntentForResult forResult = null;
        for (ShadowActivity.IntentForResult each; (each = shadowOf(current).getNextStartedActivityForResult()) != null; ) {
            forResult = each;
        }
        if (started == null || forResult == null || forResult.requestCode < 0 || !forResult.intent.filterEquals(started)) {
            throw new AssertionError("nothing was started for a result by " + current);
        }
        shadowOf(current).receiveResult(started, resultCode, data);
        ShadowLooper.idleMainLooper();
        return started;
    }

    /**
     * What the app's gallery picker (PictureSelector) hands back for one picture the user picks: a
     * new small PNG file, as its path and its compressed copy.
     */
    public static Intent pickedPicture() {
        try {
            File file = File.createTempFile("gallery", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setMimeType("image/png");
            List<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
            picked.add(media);
            return com.luck.picture.lib.PictureSelector.putIntentResult(picked);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Runs the main looper for the given app time while background work (network calls) goes on,
     * then opens whatever activity the app started meanwhile; returns true if one was opened.
     */
    public boolean settle(long appMillis) {
        long end = System.currentTimeMillis() + 1500;
        long step = Math.max(10, appMillis / 20);
        for (long ran = 0; ran < appMillis || System.currentTimeMillis() < end; ran += step) {
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep(15);
            if (followStarted()) {
                settle(0);
                return true;
            }
        }
        ShadowLooper.idleMainLooper();
        return followStarted();
    }

    private boolean followStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null && current != null) {
            next = shadowOf(current).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return false;
        }
        if (bringBack(next)) {
            return true;
        }
        Activity caller = current;
        open(next);
        if (caller != null && requestCodeOf(next, caller) >= 0) {
            // Started for a result: the new screen knows who waits for it, as the system tells it.
            shadowOf(current).setCallingActivity(caller.getComponentName());
        }
        return true;
    }

    /** The request code the intent was started with; -1 for a start without a result. */
    private static int requestCodeOf(Intent started, Activity caller) {
        for (ShadowActivity.IntentForResult each; (each = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            if (each.intent == started) {
                return each.requestCode;
            }
        }
        return -1;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs the main looper for the given app time in 16 ms frames, drawing the screen (and the
     * dialog shown last) each frame as the display would, so what moves on drawing (pager
     * scrolls, wheel pickers) moves on.
     */
    public void frames(long appMillis) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        for (long ran = 0; ran < appMillis; ran += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            root().draw(new Canvas(bitmap));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getWindow().getDecorView().draw(new Canvas(bitmap));
            }
        }
    }

    public View root() {
        return current.getWindow().getDecorView();
    }

    /** The texts a user sees on the current screen, in layout order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        return texts;
    }

    /** The texts a user sees in one part of the screen (a pager's page, a list), in layout order. */
    public static List<String> visibleTexts(View part) {
        List<String> texts = new ArrayList<>();
        collect(part, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown view with exactly this text (or hint), or null. */
    public View withText(String text) {
        return find(root(), text);
    }

    /** The shown view with exactly this text (or hint) in one part of the screen or a dialog, or null. */
    public static View withText(View part, String text) {
        return find(part, text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (text.contentEquals(textView.getText()) || (textView.getHint() != null && text.contentEquals(textView.getHint()))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type in one part of the screen (a dialog's wheel), or null. */
    public static <T extends View> T findView(View part, Class<T> type) {
        if (type.isInstance(part)) {
            return type.cast(part);
        }
        if (part instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) part).getChildCount(); i++) {
                T found = findView(((ViewGroup) part).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the RecyclerView item) that holds the view. */
    public static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a tap on " + view);
        }
        // ButterKnife's click listeners take one tap per frame: let the frame pass.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the shown text as a finger would: the view with this text, or the nearest view around
     * it that takes taps (a row, a tab).
     */
    public void tapText(String text) {
        View target = tapTarget(root(), text);
        if (target == null) {
            throw new AssertionError("no '" + text + "' to tap on " + current + ": " + visibleTexts());
        }
        tap(target);
    }

    /** The first shown text (not a text field) equal to this one that is in a view taking taps. */
    private static View tapTarget(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            for (View around = view; around != null;
                 around = around.getParent() instanceof View ? (View) around.getParent() : null) {
                if (around.hasOnClickListeners()) {
                    return around;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tapTarget(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Activities whose task the app moved to the back; started again, they come to the front. */
    private final List<ActivityController<? extends Activity>> inBack = new ArrayList<>();

    /**
     * After the current activity moved its task to the back (Activity.moveTaskToBack, as a
     * minimised room does): it stops, staying alive, and the live activity under it shows again
     * (as the system restarts a covered screen). Returns that activity.
     */
    public Activity leaveMovedToBack() {
        if (!shadowOf(current).isTaskMovedToBack()) {
            throw new AssertionError(current + " did not move its task to the back");
        }
        ActivityController<? extends Activity> top = controllers.remove(controllers.size() - 1);
        top.pause().stop();
        inBack.add(top);
        current = null;
        for (int i = controllers.size() - 1; i >= 0 && current == null; i--) {
            if (!controllers.get(i).get().isFinishing()) {
                current = controllers.get(i).pause().stop().restart().start().resume().get();
            }
        }
        ShadowLooper.idleMainLooper();
        return current;
    }

    /** An activity in the back started again: it gets the intent and shows, over the current one. */
    private boolean bringBack(Intent next) {
        for (ActivityController<? extends Activity> controller : inBack) {
            if (controller.get().getClass().getName().equals(next.getComponent().getClassName())
                    && !controller.get().isFinishing()) {
                inBack.remove(controller);
                if (current != null) {
                    for (ActivityController<? extends Activity> under : controllers) {
                        if (under.get() == current) {
                            under.pause().stop();
                        }
                    }
                }
                controller.newIntent(next).restart().start().resume();
                controllers.add(controller);
                current = controller.get();
                return true;
            }
        }
        return false;
    }

    /** Taps the view with this text in the popup window shown last (menus, password boxes). */
    public void tapInPopup(String text) {
        View found = find(shadowOf(app).getLatestPopupWindow().getContentView(), text);
        if (found == null) {
            throw new AssertionError("no '" + text + "' in the popup");
        }
        tap(found);
    }

    /** Taps the view with this text in the dialog shown last. */
    public void tapInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View found = find(dialog.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no '" + text + "' in the dialog");
        }
        // As a finger would: the nearest view around the text that takes taps (a list row).
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    /**
     * Presses Back on the current screen. When that ends the screen, its result goes to the screen
     * under it (as to the caller of startActivityForResult), which is current again.
     */
    public void back() {
        Activity closing = current;
        closing.onBackPressed();
        ShadowLooper.idleMainLooper();
        if (closing.isFinishing()) {
            // Robolectric's default Back ends the activity without its finish(), where screens
            // set their result: end it through finish() as the platform does.
            shadowOf(closing).resetIsFinishing();
            closing.finish();
            leaveFinished();
        }
    }

    /**
     * The current screen has ended (by Back or its own finish()): its result goes to the screen
     * under it (as to the caller of startActivityForResult), which is current again.
     */
    public void leaveFinished() {
        Activity closing = current;
        current = null;
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (activity == closing) {
                controllers.remove(i).pause().stop().destroy();
            } else if (current == null && !activity.isFinishing()) {
                current = activity;
            }
        }
        if (current != null) {
            shadowOf(current).receiveResult(closing.getIntent(), shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
            ShadowLooper.idleMainLooper();
        }
    }

    /** Ends every activity, as when the app's process is killed; the app's stored data stays. */
    public void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
        shadowOf(app).clearNextStartedActivities();
        current = null;
    }

    public void tap(int id) {
        tap(current.findViewById(id));
    }

    public void type(int id, String text) {
        ((EditText) current.findViewById(id)).setText(text);
    }

    /** Draws the current screen into a PNG under target/screens. */
    public File screenshot(String name) throws IOException {
        View root = root();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
