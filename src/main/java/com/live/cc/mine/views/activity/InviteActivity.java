/*
 * Shows the invite page, starting a presenter load with the icon, title and share text taken from
 * the intent. showInviteInfo fills the diamond count, invite code and rule list, and setShareFiles
 * supplies the files the share dialog needs. clickShare refuses with a toast until setShareFiles
 * has given a non-null list. The title's right action opens InviteDetailActivity, the list footer
 * opens InviteUserListActivity, and successful activity results are forwarded to QQManager.
 */
package com.live.cc.mine.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.mine.entity.ShareFileEntity;
import com.live.cc.net.response.InviteResponse;
import com.live.cc.platforms.qq.QQManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.InviteRuleAdapter;
import unnamed.InviteView;
import unnamed.InvitePresenter;
import unnamed.ShareDialog;
import unnamed.Analytics;

public class InviteActivity extends BaseActivity implements InviteView {

    @BindView(R.id.rv_rule_invite)
    RecyclerView recyclerView;
    @BindView(R.id.content)
    DefaultTitleLayout titleLayout;

    /**
     * Backing list handed to the adapter; it starts empty and its rows are replaced through
     * replaceData in showInviteInfo.
     */
    private List<String> ruleList = new ArrayList<>();

    private InviteRuleAdapter adapter;

    @BindView(R.id.tv_diamond_invite)
    TextView tvDiamond;

    private String sourceId;
    /**
     * Set from the intent in init and overwritten by the response in showInviteInfo.
     */
    private String dot;
    private List<ShareFileEntity> shareFiles;
    private String shareContent;

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public InvitePresenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_invite;
    }

    @Override
    public void init() {
        super.init();
        String icon = getIntent().getStringExtra("0x025");
        String title = getIntent().getStringExtra("0x026");
        // Kept because clickShare passes it to ShareDialog together with shareFiles.
        shareContent = getIntent().getStringExtra("0x027");
        ((InvitePresenter) presenter).loadInviteInfo(icon,title,shareContent);
        sourceId = getIntent().getStringExtra("0x002");
        dot = getIntent().getStringExtra("0x003");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteRuleAdapter(ruleList);
        // The footer is added before setAdapter, so the invited-users link shows under the rules
        // even while the rule list is empty.
        adapter.addFooterView(createFooterView());
        titleLayout.setLeftImg(R.drawable.ic_back_white);
        titleLayout.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(InviteDetailActivity.class);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public View createFooterView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_invite_bottom, null);
        // The footer's users link opens InviteUserListActivity.
        inflate.findViewById(R.id.tv_users_invite).setOnClickListener(v -> launchActivity(InviteUserListActivity.class));
        return inflate;
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }


    @OnClick(R.id.btn_share_invite)
    void clickShare(){
        // shareFiles stays null until setShareFiles runs, so an early tap shows a retry toast
        // instead of the dialog.
        if(shareFiles == null){
            ToastUtils.show("分享信息未生成，请稍后重试");
            return;
        }
        ShareDialog shareDialog = new ShareDialog(this,shareFiles,shareContent);
        shareDialog.show();
    }

    public void showInviteInfo(InviteResponse response) {
        dot = response.getDot();
        tvDiamond.setText(response.getInvite_dot());
        ((TextView) findViewById(R.id.tv_code_invite)).setText("我的邀请码：" + response.getInvite_code());
        // The rule array is wrapped as a list; replaceData swaps the rule rows while the footer
        // stays.
        adapter.replaceData(Arrays.asList(response.getRule()));
    }

    public void setShareFiles(List<ShareFileEntity> shareFiles) {
        this.shareFiles = shareFiles;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are reported to Analytics before any filtering.
        Analytics.report("requestCode" + requestCode);
        Analytics.report("resultCode" + resultCode);
        // Only RESULT_OK results reach QQManager; every other result is dropped here.
        if (resultCode == Activity.RESULT_OK) {
            QQManager.getInstance().setLoginOnActivityResult(requestCode, resultCode, data);
        }
    }
}
