/*
 * Launch screen that decides where the app goes first. onCreate finishes the activity at once when
 * it is not the root of its task, and init then skips all work. Otherwise init asks the presenter
 * to check the login state and shows the logo. startSplash records a preference flag and calls
 * navigateNext, which shows the splash layout, hides the guide banner and, two seconds later,
 * opens profile setup, the main screen or the login screen, then finishes. The page listener shows
 * the home button only on the third guide page.
 */
package com.live.cc.splash.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.live.cc.BuildConfig;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.login.views.activity.LoginActivity;
import com.live.cc.login.views.activity.LoginInitUserInfoActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.user.UserManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import unnamed.LogUtils;
import unnamed.PreferenceHelper;
import unnamed.SplashPresenter;
import unnamed.SplashPresenterImpl;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener, SplashPresenter , OnPageChangeListener {
    @BindView(R.id.guide_banner)
    Banner banner;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.banner)
    RelativeLayout relativeBanner;
    @BindView(R.id.splash)
    ConstraintLayout constrainSplash;
    @BindView(R.id.splash_log)
    ImageView splashlog;
    /**
     * Set before super.onCreate, so init, which runs later, can see that this instance is being
     * finished and skip its work.
     */
    private boolean isNotTaskRoot = false;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public SplashPresenterImpl createPresenter() {
        return new SplashPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the task already has activities below this one, the launch closes at once instead
        // of showing the splash again.
        if (!isTaskRoot()) {
            isNotTaskRoot = true;
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        super.init();
        if (isNotTaskRoot) {
            return;
        }
        ((SplashPresenterImpl) presenter).checkLoginState();
        needPopMiniRoom = false;
        //渠道判断
        int flavor = -1;
        // Build flavor "yuewan" maps to 1 and every other flavor to -1; each branch makes the logo
        // visible.
        if ("yuewan".equals(BuildConfig.FLAVOR)) {
            flavor = 1;
        }
        switch (flavor) {
            case 0:
                splashlog.setVisibility(View.VISIBLE);
                break;
            case 1:
                splashlog.setVisibility(View.VISIBLE);
                break;
            default:
                splashlog.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * login selects the target after the delay: true leads to profile setup or the main screen,
     * false to the login screen.
     */
    public void startSplash(boolean login) {
        // Stores true under the key "0x222" before navigating.
        PreferenceHelper.getInstance().putBoolean("0x222", true);
        int flavor;
        if (!"yuewan".equals(BuildConfig.FLAVOR)) {
            flavor = -1;
        } else {
            flavor = 1;
        }
        switch (flavor) {
            case 0:
                splashlog.setVisibility(View.VISIBLE);
                navigateNext(login);
                break;
            case 1:
                splashlog.setVisibility(View.VISIBLE);
                navigateNext(login);
                break;
            default:
                navigateNext(login);
                splashlog.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void navigateNext(final boolean login) {
        constrainSplash.setVisibility(View.VISIBLE);
        relativeBanner.setVisibility(View.GONE);
        // The handler posts on the looper of the thread that calls this method; after 2000 ms the
        // runnable picks the next screen.
        new Handler().postDelayed(new Runnable() {//延时跳转
            @Override
            public void run() {
                if (login) {
                    // Gender is stored per user under "gender_" plus the user id. The value
                    // "unset" sends the user to profile setup; any other value, including the
                    // empty default, goes to the main screen.
                    String gender = PreferenceHelper.getInstance().getString("gender_" + UserManager.getInstance().getUserId(), "");
                    LogUtils.log("GenderConstant gender:" + gender);
                    if ("unset".equals(gender)) {
                        Intent intent = new Intent(SplashActivity.this, LoginInitUserInfoActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK makes the main screen the only
                        // activity in a fresh task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else {
                    launchActivity(LoginActivity.class);
                }
                // The splash closes after whichever of the three screens is started.
                finish();
            }
        }, 2000);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 2 is the third guide page, the only one that shows the home button; INVISIBLE
        // keeps the button's space in the layout.
        if (position == 2) {
            btnHome.setVisibility(View.VISIBLE);
        } else {
            btnHome.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
