package com.live.cc.home.views.activity;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.contract.activity.MoreJoinChatContract;
import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.home.presenter.activity.MoreJoinChatPresenter;

/**
 * The join-chat page of the party tab. The presenter loads it when it starts; the answer
 * (MorePartyJoinBean) carries no fields, so the page can only tell whether it arrived.
 */
public class MoreJoinChatActivity extends BaseActivity<MoreJoinChatPresenter> implements MoreJoinChatContract.View {

    private TextView stateView;

    @Override
    public MoreJoinChatPresenter initPresenter() {
        return new MoreJoinChatPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_online_user_list;
    }

    @Override
    public void init() {
        super.init();
        DefaultTitleLayout titleLayout = findViewById(R.id.content);
        titleLayout.setLeftImg(R.drawable.ic_chat_back);
        titleLayout.setTitle("加入聊天");
        stateView = new TextView(this);
        stateView.setGravity(Gravity.CENTER);
        stateView.setText("加载中...");
        FrameLayout container = findViewById(R.id.fragment_container);
        container.addView(stateView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void getLiveRoomJoinChatSuccess(MorePartyJoinBean bean) {
        // Nothing in the answer names a chat to join.
        stateView.setText("暂无可加入的聊天");
    }
}
