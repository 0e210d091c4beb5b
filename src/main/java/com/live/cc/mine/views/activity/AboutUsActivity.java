/*
 * In init, looks up the installed package's version name and writes it, after a fixed prefix, into
 * the version text.
 */
package com.live.cc.mine.views.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;

import unnamed.ActivityPresenter;

/**
 * About us: the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity<ActivityPresenter> {

    @Override
    public int setLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        TextView tvVersion = findViewById(R.id.tv_version_about_us);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A null versionName falls back to 1.0.
            tvVersion.setText("当前版本 V" + (versionName == null ? "1.0" : versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version text is left empty.
            tvVersion.setText("");
        }
    }
}
