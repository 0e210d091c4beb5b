package com.live.cc.message.views.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.im.ImManager;
import com.live.cc.net.response.MessageNotificationResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageNotificationPresenter;
import unnamed.SystemNotificationAdapter;

/**
 * The system notifications, opened from the notification row of the message list with its
 * unread count under "0x019". The newest notification is at the bottom; pulling down loads older
 * ones. Notifications pushed over IM are added while the screen is open. On leaving, result 293
 * carries "0x021": whether the unread count was cleared.
 */
public class MessageNotificationActivity extends BaseActivity<MessageNotificationPresenter> implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SystemNotificationAdapter adapter;
    private boolean unreadCleared;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_message_notification;
    }

    @Override
    public MessageNotificationPresenter initPresenter() {
        return new MessageNotificationPresenter(this);
    }

    /**
     * The presenter loads the first page and listens to IM in start(), which runs after this.
     */
    @Override
    protected void init() {
        super.init();
        refreshLayout = findViewById(R.id.srl_message_notification);
        recyclerView = findViewById(R.id.rv_message_notification);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemNotificationAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        if (getIntent().getIntExtra("0x019", 0) > 0) {
            presenter.clearUnread();
        }
    }

    /**
     * Pulling down loads the page of older notifications.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    public void showMessages(List<MessageNotificationResponse> messages) {
        adapter.setNewInstance(messages);
        scrollToLast();
    }

    /**
     * Older notifications go above the ones shown; null means the page failed.
     */
    public void addHistoryMessages(List<MessageNotificationResponse> messages, boolean hasMoreData) {
        if (messages == null) {
            refreshLayout.finishRefresh(false);
            return;
        }
        adapter.addData(0, messages);
        refreshLayout.finishRefresh(true);
        if (!hasMoreData) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    public void receiveMessage(MessageNotificationResponse message) {
        adapter.addData(message);
        scrollToLast();
    }

    public void onUnreadCleared() {
        unreadCleared = true;
    }

    private void scrollToLast() {
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("0x021", unreadCleared);
        setResult(293, intent);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImManager.getInstance().removeMessageCallback(presenter);
    }
}
