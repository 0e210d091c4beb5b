/*
 * Edits the nickname. init fills the field from the launching intent. save trims and checks the
 * text, then sends it through ApiFactory's edit call while a saving flag blocks repeat taps. On
 * success the new name goes into UserManager and back to the caller before the screen closes. The
 * flag is cleared in completed, so a request that ends without success lets the user try again.
 */
package com.live.cc.mine.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;

import unnamed.ActivityPresenter;
import unnamed.ToastUtils;

/**
 * Changes the nickname. Started by the profile edit screen with the current name in "name"; an
 * empty name is refused here, anything else is saved on the server and handed back as result 257
 * with the new name in "0x007".
 */
public class EditNameActivity extends BaseActivity<ActivityPresenter> {
    public static final int RESULT_NAME = 257;

    private EditText etName;
    private boolean saving;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_edit_name;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        etName = findViewById(R.id.et_name_edit_name);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            // Moves the cursor to the end of the pre-filled name so typing appends to it.
            etName.setSelection(etName.getText().length());
        }
        findViewById(R.id.tv_save_edit_name).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed, so "  Bob " is saved as "Bob" and a name made only of spaces counts as empty.
        final String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("昵称不能为空");
            return;
        }
        // Checked after the empty test, so an empty name still shows its toast while a request is
        // pending.
        if (saving) {
            return;
        }
        saving = true;
        // Only the first of the twelve value arguments is filled; every other slot is null.
        ApiFactory.getInstance().edit(name, null, null, null, null, null, null, null,
                null, null, null, null, new BaseObserver() {
                    @Override
                    protected void start() {
                        showLoading();
                    }

                    @Override
                    protected void success() {
                        dismissLoading();
                        // Updates the cached user first, so UserManager already holds the new name
                        // when the caller gets the result.
                        UserManager.getInstance().setNickName(name);
                        ToastUtils.show("昵称修改成功");
                        setResult(RESULT_NAME, new Intent().putExtra("0x007", name));
                        finish();
                    }

                    @Override
                    protected void completed() {
                        saving = false;
                        dismissLoading();
                    }
                });
    }
}
