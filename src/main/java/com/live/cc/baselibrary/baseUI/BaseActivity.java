/*
 * A base screen for this app's activities, written against the presenter contract `BaseContract`.
 * `onCreate` runs in a set order: set the layout, lock to portrait, register with `AppManager`,
 * style the status bar, bind views, create the presenter, run `init`, start the presenter,
 * optionally register for EventBus, and log in to IM again if the connection is down. The
 * lifecycle methods keep `mActivityOnResume` current and attach or detach the mini-room floating
 * window through `MiniRoomManager`. After each pause, the next `onNewIntent`, `onStart` or
 * `onResume` asks `AppManager` once to redirect to a single-instance screen. Touch dispatch hides
 * the keyboard when a tap lands outside the focused `EditText`.
 */
package com.live.cc.baselibrary.baseUI;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.im.ImManager;
import com.live.cc.net.response.EnterRoomResponse;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMNetworkStatus;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseContract;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BasePresenter;
import unnamed.ToastUtils;
import unnamed.MiniRoomManager;
import unnamed.AppManager;
import unnamed.LogUtils;
import unnamed.LoadingDialog;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseContract<P>{
    protected Context mContext;
    public P presenter;
    /**
     * True only from `onResume` until the next `onPause`, `onStop` or `onDestroy`.
     */
    public boolean mActivityOnResume = false;
    private LoadingDialog loadingDialog;
    private View viewIgnoreTheIntercept;//忽略此view的点击事件，即如果设置了该view，则点击该view时不拦截
    private View baseView;
    /**
     * Checked in both `onResume` and `onStop`, so a subclass must set it before `onResume` for
     * attach and detach to stay paired.
     */
    protected boolean needPopMiniRoom = true;// 是否需要处理迷你房间悬浮窗
    /**
     * Set true on every `onPause` and cleared by the next call to
     * `shouldStartSingleInstanceActivity`, so each pause allows at most one redirect check.
     */
    public boolean shouldCheckSingleInstance = false;// 一開始不進行單例APP的確認
    public FrameLayout mFlPop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.bind` and before `getTitleLayout` looks up a
        // view for the status-bar margin.
        setContentView(setLayoutRes());
        mContext = this;
        LogUtils.debug("BaseActivity onCreate:" + getClass().getSimpleName());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The activity is removed from `AppManager` only in `finish`, not in `onDestroy`.
        AppManager.getInstance().addActivity(this);
        if (isUseImmersion()) {
            if (!isMarginStatusBar()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            } else {
                // `titleBarMarginTop` pushes the view from `getTitleLayout` below the status bar
                // so content doesn't sit under it.
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .titleBarMarginTop(getTitleLayout())
                        .init();
            }
        }
        ButterKnife.bind(this);
        // `initPresenter` must return a non-null presenter, otherwise creation fails here before
        // `init` or `presenter.start` can run.
        presenter = initPresenter();
        if (presenter == null) {
            throw new NullPointerException(this.getClass().getSimpleName() + "需要在initPresenter()进行presenter对象创建");
        }
        // Subclass setup runs after views are bound and the presenter exists, but before the
        // presenter's `start`.
        init();
        presenter.start();
        // `onDestroy` unregisters under the same check, so an override of `isRegisterEventBus`
        // must return the same value for the activity's whole life.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }

        // 重新登入IM
        if (TIMManager.getInstance().getNetworkStatus() == TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED) {
            ImManager.getInstance().login(this);
        }
        Log.e("----start----->", getClass().getSimpleName());

        addBaseLayout();
    }


    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.debug("BaseActivity onNewIntent:" + getClass().getSimpleName());
        // Each of `onNewIntent`, `onStart` and `onResume` calls the check, but only the first one
        // after a pause acts, because the check clears the flag.
        shouldStartSingleInstanceActivity();
        super.onNewIntent(intent);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    public void onStart() {
        LogUtils.debug("BaseActivity onStart:" + getClass().getSimpleName());
        shouldStartSingleInstanceActivity();
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.debug("BaseActivity onResume:" + getClass().getSimpleName());
        shouldStartSingleInstanceActivity();
        super.onResume();
        if (needPopMiniRoom) {
            LogUtils.debug("BaseActivity onResume needPopMiniRoom:" + getClass().getSimpleName());
            // Shows the mini-room floating window on this screen while it is visible; `onStop`
            // detaches it.
            MiniRoomManager.getInstance().attach(this);
        } else {
            LogUtils.debug("BaseActivity onResume don't needPopMiniRoom:" + getClass().getSimpleName());
        }
        mActivityOnResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("BaseActivity onPause:" + getClass().getSimpleName());
        mActivityOnResume = false;
        shouldCheckSingleInstance = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debug("BaseActivity onStop:" + getClass().getSimpleName());
        mActivityOnResume = false;
        if (needPopMiniRoom) {
            MiniRoomManager.getInstance().detach(this);
        }
    }

    @Override
    public void onDestroy() {
        // The loading dialog is closed before `super.onDestroy`, so its window is not left
        // attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        LogUtils.debug("BaseActivity onDestroy:" + getClass().getSimpleName());
        mActivityOnResume = false;
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void finish() {
        // `AppManager`'s record is dropped here, ahead of the platform's own finish handling.
        AppManager.getInstance().removeActivity(this);
        super.finish();
    }

    protected void init() {
    }

    private void addBaseLayout() {
    }

    protected boolean isMarginStatusBar() {
        return false;
    }

    protected boolean isUseImmersion() {
        return true;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    protected View getTitleLayout() {
        return findViewById(R.id.content);
    }

    public boolean isOrientation() {
        return true;
    }

    public void showLoading() {
        // No dialog is shown on a finishing or destroyed activity, since showing a window there
        // would fail.
        if (isFinishing() || isDestroyed()) return;
        // The dialog is built lazily on first use and reused after that; the `isShowing` check
        // keeps repeated calls from stacking dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).build();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (isFinishing() || isDestroyed()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // A failed dismiss is caught and reported with a toast rather than crashing the
            // screen.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("loading关闭出现异常");
            }
        }
    }


    public void launchActivity(Class<? extends BaseActivity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Hook for EventBus messages that `onEventBusCome` doesn't consume; the base does nothing.
     */
    protected void receiveEvent(EventMessage event) {

    }


    /**
     * 点击输入框以外区域时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 点击事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击区域是否为 输入框区域
            View v = getCurrentFocus();
            // On a press, the keyboard is hidden only if the tap is outside the ignore view and
            // outside the focused `EditText`. The event is then dispatched normally either way.
            // Other actions go to the window first and fall back to `onTouchEvent`.
            if (isShouldInterceptClick(v, ev)) {
                // 是否应该隐藏输入法
                if (isShouldHideInput(v, ev)) {
                    // `v` may be null when nothing has focus, but `isShouldHideInput` returns
                    // false for null, so `getWindowToken` is never reached on null.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard(View v) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //使用判断view是不是EditText隐藏键盘方法
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an `EditText` can cause hiding. The bounds come from `getLocationInWindow` and are
        // strict, so the edges count as outside. For example, with left=100 and width=200, right
        // is 300, and a tap at x=300 hides the keyboard.
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    public void setIgnoreTheInterceptView(View ignoreTheInterceptView) {
        viewIgnoreTheIntercept = ignoreTheInterceptView;
    }

    //是否应该拦截点击事件
    public boolean isShouldInterceptClick(View v, MotionEvent event) {
        // With no ignore view set, every press goes through the keyboard check.
        if (viewIgnoreTheIntercept == null) {
            return true;
        } else {
            int[] l = {0, 0};
            viewIgnoreTheIntercept.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + viewIgnoreTheIntercept.getHeight(),
                    right = left + viewIgnoreTheIntercept.getWidth();
            // Uses the same strict window-bounds test as `isShouldHideInput`, so a tap on the
            // ignore view's edge is still intercepted.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 如果点击事件为指定view则返回false
                return false;
            } else {
                return true;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage msg) {
        // Messages with code 111131 or 111133 must carry an `EnterRoomResponse`. They enable the
        // mini room and return early, so `receiveEvent` never sees them. Code 11114 falls through
        // to `receiveEvent`.
        switch (msg.getCode()) {
            case 111131:
            case 111133:
                MiniRoomManager.getInstance().setMiniRoomEnabled(true);
                MiniRoomManager.getInstance().setData((EnterRoomResponse) msg.getData());
                return;
            case 11114:
                //退出房间时,希望首页悬浮窗不应该显示
                MiniRoomManager.getInstance().setMiniRoomEnabled(false);
                MiniRoomManager.getInstance().exitRoom();
                break;
        }
        receiveEvent(msg);
    }

    /**
     * As a sticky subscriber, the activity receives the last posted sticky `EventMessage` as soon
     * as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(final EventMessage msg) {
        if (msg == null) {
            return;
        }
        receiveStickyEvent(msg);
    }

    /**
     * By default every sticky event is ignored; subclasses override this to act on specific codes.
     */
    protected void receiveStickyEvent(final EventMessage event) {
        switch (event.getCode()) {

            default:
                break;
        }
    }

    /**
     * Returns `AppManager`'s redirect result, or false without asking when no pause has happened
     * since the last check.
     */
    private boolean shouldStartSingleInstanceActivity() {
        if (shouldCheckSingleInstance) {
            shouldCheckSingleInstance = false;
        } else {
            LogUtils.debug("AppManager should not check Instance: " + getClass().getSimpleName());
            return false;
        }

        return AppManager.getInstance().redirectToSingleInstance();
    }

}
