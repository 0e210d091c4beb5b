/*
 * Lets the user edit a room's notice as a title with an optional body, then saves it through the
 * presenter. init reads the room id and any saved notice from the launching intent, fills both
 * fields from it, and keeps a live character counter under the title. Pressing the title bar's
 * right action sends the trimmed title and body to setAnnouncement. The combined notice is posted
 * on the event bus, and the screen closed, only when the presenter calls setAnnouncementSuccess.
 */
package com.live.cc.home.views.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.contract.activity.NoticeSettingContract;
import com.live.cc.home.presenter.activity.NoticeSettingPresenter;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ToastUtils;

public class NoticeSettingActivity extends BaseActivity<NoticeSettingPresenter> implements NoticeSettingContract.View {
    @BindView(R.id.content)
    DefaultTitleLayout title;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_title_input_hint)
    TextView tvInputHint;
    private int roomType;
    private String mRoomId;
    /**
     * Cap for the title: a prefilled title is cut to this many characters, and the counter shows
     * it as the denominator.
     */
    private static final int MAX_LENGTH = 120;

    @Override
    public NoticeSettingPresenter initPresenter() {
        return new NoticeSettingPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        roomType = getIntent().getIntExtra("room_type", 0);
        mRoomId = getIntent().getStringExtra("room_id");
        title.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are read at click time, so the values sent are whatever is on screen
                // then, with leading and trailing whitespace removed.
                presenter.setAnnouncement(mRoomId, etTitle.getText().toString().trim(), etContent.getText().toString().trim());
            }
        });
        String content = getIntent().getStringExtra("0x1111");
        if (!TextUtils.isEmpty(content)) {
            // A saved notice holds the title and, after the first line break, the content.
            int split = content.indexOf('\n');
            // Example: "Hi\nWelcome\nAll" puts "Welcome\nAll" in the body and leaves "Hi" as the
            // title. With no line break the whole text becomes the title and the body field is not
            // touched.
            if (split >= 0) {
                etContent.setText(content.substring(split + 1));
                content = content.substring(0, split);
            }
            // Example: a 130-character title keeps only its first 120 characters.
            if (content.length() > MAX_LENGTH) {
                content = content.substring(0, MAX_LENGTH);
            }
            etTitle.setText(content);
            // Puts the cursor after the last character so typing continues at the end.
            etTitle.setSelection(content.length());
            etTitle.requestFocus();
            // The counter has to be set by hand here because the text watcher is attached below,
            // after setText, and so never sees this prefill.
            tvInputHint.setText(content.length() + "/" + MAX_LENGTH);
        }
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the field's whole current text, so 15 characters shows "15/120".
                tvInputHint.setText(s.length() + "/" + MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        onBackPressed();

    }

    @Override
    public void setAnnouncementSuccess() {
        ToastUtils.show("保存成功");
        Log.d("setAnnouncement()", etTitle.getText().toString() + "getText");
        // Posts the notice as saved (title, then content), and only after the save succeeds.
        String content = etContent.getText().toString().trim();
        // An empty body gives just the trimmed title with no trailing line break, which matches
        // the split that init applies when this notice is reopened.
        EventBusUtils.post(new EventMessage(33256, etTitle.getText().toString().trim() + (content.isEmpty() ? "" : "\n" + content)));
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling, so the back view and a
        // successful save both simply close the screen.
        finish();
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_notice_setting;
    }
}
