/*
 * Runs the profile setup screen shown after login, where the user picks a gender, enters a
 * nickname and optionally a birthday. The confirm button is enabled only when the trimmed name is
 * non-blank and a gender is chosen. Confirming sends all three values through the presenter, and
 * each success callback sets its own flag. When all three flags are set, tryCompleteSetup stores
 * the gender for this user, then opens phone binding or the main screen. Coming back from binding
 * clears the flags, and a bound phone number leads on to the main screen.
 */
package com.live.cc.login.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.views.activity.BindingPhoneActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.DateFormatUtils;
import unnamed.DrawableUtils;
import unnamed.IHomePresenter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import unnamed.PreferenceHelper;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import unnamed.UserInfoPresenter;

/**
 * 登录-初始化用户资料
 */
public class LoginInitUserInfoActivity extends BaseActivity implements IHomePresenter {
    /**
     * Each flag is set by its own presenter callback and cleared only when the phone binding
     * screen returns, so a field that already succeeded stays counted if the user taps confirm
     * again before that.
     */
    private boolean birthdaySubmitted = false, nameSubmitted = false, genderSubmitted = false;
    @BindView(R.id.login_init_confirm_btn)
    Button confirmBtn;
    @BindView(R.id.man_textV)
    TextView sexManTextV;
    @BindView(R.id.woman_textV)
    TextView sexWomanTextV;
    @BindView(R.id.name_editText)
    EditText nameEditText;
    @BindView(R.id.birthday_textV)
    TextView birthdayTextV;
    private String gender = "unset";
    private Calendar birthdayCalendar;
    @Override
    public int setLayoutRes() {
        return R.layout.activity_login_init_userinfo;
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        needPopMiniRoom = false;
        // Resets this user's stored gender to "unset" each time the screen opens; the real choice
        // is written only in tryCompleteSetup once all three updates succeed.
        PreferenceHelper.getInstance().put("gender_" + UserManager.getInstance().getUserId(), "unset");
        // The picker opens at this date, and this value is what gets submitted if the user never
        // opens the picker.
        birthdayCalendar = DateFormatUtils.getCalendar(2000, 0, 1);
        nameEditText.setText(PreferenceHelper.getInstance().getString("0x00003", ""));
        // Disabled even when a name was prefilled, because gender always starts as "unset".
        confirmBtn.setEnabled(false);
    }

    @OnTextChanged(R.id.name_editText)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateConfirmButton();
    }

    @OnClick({R.id.man_textV, R.id.birthday_layout, R.id.login_init_confirm_btn, R.id.woman_textV})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.birthday_layout:
                showBirthdayPicker();
                break;
            case R.id.man_textV:
                // Tapping the already selected gender returns early and skips the redraw.
                if ("male".equals(gender)) { return; }
                gender = "male";
                updateSexViews();
                break;
            case R.id.woman_textV:
                if ("female".equals(gender)) { return; }
                gender = "female";
                updateSexViews();
                break;
            case R.id.login_init_confirm_btn:
                submitUserInfo();
                break;
        }
    }

    /**
     * Example: a name of "  " trims to length 0 and disables the button, while "Ann" with gender
     * "male" enables it.
     */
    private void updateConfirmButton() {
        if (nameEditText.getText().toString().trim().length() > 0) {
            if ("unset".equals(gender)) {
                confirmBtn.setEnabled(false);
            } else {
                confirmBtn.setEnabled(true);
            }
        } else {
            confirmBtn.setEnabled(false);
        }
    }

    /**
     * The "unset" branch disables confirm directly, while a real choice defers to
     * updateConfirmButton so the name rule still applies.
     */
    private void updateSexViews() {
        switch (gender) {
            case "unset":
                sexManTextV.setTextColor(getColor(R.color.color_EEEEEE));
                sexWomanTextV.setTextColor(getColor(R.color.color_EEEEEE));
                DrawableUtils.setDrawable(sexManTextV, R.drawable.man_unchecked);
                DrawableUtils.setDrawable(sexWomanTextV, R.drawable.woman_unchecked);
                confirmBtn.setEnabled(false);
                break;
            case "female":
                sexManTextV.setTextColor(getColor(R.color.color_EEEEEE));
                sexWomanTextV.setTextColor(getColor(R.color.color_333333));
                DrawableUtils.setDrawable(sexManTextV, R.drawable.man_unchecked);
                DrawableUtils.setDrawable(sexWomanTextV, R.drawable.woman_checked);
                updateConfirmButton();
                break;
            case "male":
                sexManTextV.setTextColor(getColor(R.color.color_333333));
                sexWomanTextV.setTextColor(getColor(R.color.color_EEEEEE));
                DrawableUtils.setDrawable(sexManTextV, R.drawable.man_checked);
                DrawableUtils.setDrawable(sexWomanTextV, R.drawable.woman_unchecked);
                updateConfirmButton();
                break;
        }
    }

    /**
     * Shows year, month and day only, between the two bounding dates, and starts at
     * birthdayCalendar. A selection is written back into birthdayCalendar, so the next opening
     * starts there.
     */
    private void showBirthdayPicker() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdayCalendar.setTime(date);
                birthdayTextV.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("出生日期")
                .setRangDate(DateFormatUtils.getCalendar(1940, 0, 1), DateFormatUtils.getCalendar(2021, 0, 1))
                .setDate(birthdayCalendar)
                .setCancelColor(getResources().getColor(R.color.color_99999, getTheme()))
                .setSubmitColor(getResources().getColor(R.color.color_FF6788, getTheme()))
                .setTextColorCenter(getResources().getColor(R.color.color_333333, getTheme()))
                .build()
                .show();
    }

    private void submitUserInfo() {
        // If all three updates already succeeded, this finishes at once without sending them
        // again.
        if (tryCompleteSetup())
            return;
        // The loading state is cleared only in tryCompleteSetup, after all three updates have
        // succeeded.
        showLoading();
        ((UserInfoPresenter) presenter).updateGender(gender);
        ((UserInfoPresenter) presenter).updateNickName(nameEditText.getText().toString().trim());
        ((UserInfoPresenter) presenter).updateBirthday(birthdayCalendar.getTime());
    }

    /**
     * The three callbacks may arrive in any order; whichever sets the last flag triggers
     * completion.
     */
    public void onBirthdaySuccess() {
        birthdaySubmitted = true;
        tryCompleteSetup();
    }

    public void onNameSuccess() {
        nameSubmitted = true;
        tryCompleteSetup();
    }

    public void onGenderSuccess(String variable, String value) {
        genderSubmitted = true;
        tryCompleteSetup();
    }

    /**
     * Returns true only when it has navigated away. Example: gender and name succeed first, and
     * then the birthday success makes all three true.
     */
    private boolean tryCompleteSetup() {
        if (birthdaySubmitted && nameSubmitted && genderSubmitted) {
            dismissLoading();
            // Overwrites the "unset" written in init with the confirmed gender, under a key tied
            // to this user id.
            PreferenceHelper.getInstance().put("gender_" + UserManager.getInstance().getUserId(), gender);
            String phone = PreferenceHelper.getInstance().getString("0x000012", "");
            //由第三方登录，并且手机号为空时
            if (!"phone".equals(UserManager.getInstance().getLoginType()) && TextUtils.isEmpty(phone)) {
                // 绑定手机号
                startBindPhone();
            } else {
                // Reached for phone logins, or when a phone value is already stored.
                goToMain();
            }
            return true;
        }
        return false;
    }

    private void startBindPhone() {
        Intent intent = new Intent(this, BindingPhoneActivity.class);
        intent.putExtra("first_bind_phoe", 1);
        // Request code 4401 is matched in onActivityResult.
        startActivityForResult(intent, 4401);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4401) {
            // Back from binding, the user may edit the fields, so the next confirm sends all three again.
            birthdaySubmitted = nameSubmitted = genderSubmitted = false;
        }
        // Request code 275 is also accepted. Any other result, or an empty returned phone, leaves
        // the user on this screen.
        if ((requestCode == 275 || requestCode == 4401) && resultCode == BindingPhoneActivity.RESULT_BOUND) {
            String phone = data.getStringExtra("0x010");
            if (!TextUtils.isEmpty(phone)) {
                goToMain();
            }
        }
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task means Back cannot return to the login or setup screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
