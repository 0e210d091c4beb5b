/*
 * Shows the message list of gift, notification, session and phone entries with pull-to-refresh and
 * paging, and opens the matching screen when a row is tapped. replaceMessages takes the first page
 * and appendMessages takes later pages. Becoming visible again or deleting a session also reloads
 * the first page. Notification and session screens are opened for a result with request code 293.
 * onActivityResult then clears the unread count of the matching row, redraws, and posts an event
 * through EventBusUtils.
 */
package com.live.cc.message.views.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.message.entity.SessionMessage;
import com.live.cc.message.entity.message.EMessageType;
import com.live.cc.message.entity.message.Message;
import com.live.cc.message.views.activity.GiftRecordActivity;
import com.live.cc.message.views.activity.MessageNotificationActivity;
import com.live.cc.message.views.activity.MessageSessionActivity;
import com.live.cc.net.response.NotificationResponse;
import com.live.cc.single.views.PhoneRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.MessageAdapter;
import unnamed.MessageFragmentPresenter;
import unnamed.MessageView;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageFragment extends BaseFragment
        implements OnItemClickListener, MessageView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_message_main)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_message_main)
    RecyclerView recyclerView;

    /**
     * List handed to the adapter. onItemClick, msgClick and onActivityResult read rows from it,
     * and getMessages returns it.
     */
    private List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public MessageFragmentPresenter createPresenter() {
        return new MessageFragmentPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MessageAdapter(messages);
        adapter.setOnItemClickListener(this);
        // Callbacks from the adapter itself: delete passes the id to the presenter, and msgClick
        // opens the session at that position.
        adapter.setListener(new MessageAdapter.MessageListener() {
            @Override
            public void delete(String id) {
                ((MessageFragmentPresenter) presenter).deleteMessage(id);
            }

            @Override
            public void msgClick(int position) {
                // The bounds check skips a position past the end of the list instead of throwing.
                if (position < messages.size()) {
                    Message message = messages.get(position);
                    openSession(message);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // autoRefresh runs onRefresh through the listener set above, so the first page loads.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the first page is reloaded.
        if (!hidden) {
            ((MessageFragmentPresenter) presenter).loadFirstPage();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((MessageFragmentPresenter) presenter).loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((MessageFragmentPresenter) presenter).loadMore();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Message message = messages.get(position);
        EMessageType messageType = message.getMessageType();
        // Example: a GIFT_MESSAGE row opens the gift record screen and a PHONE_MESSAGE row opens
        // the phone record screen. Types not listed here do nothing.
        switch (messageType) {
            case GIFT_MESSAGE:
                openGiftRecord();
                break;

            case NOTIFICATION_MESSAGE:
                openNotification(message);
                break;

            case SESSION_MESSAGE:
                openSession(message);
                break;

            case PHONE_MESSAGE:
                startActivity(new Intent(getContext(), PhoneRecordActivity.class));
                break;

            default:
                break;
        }
    }

    public void replaceMessages(List<Message> messages) {
        // Pages that arrive after the views are unbound are dropped.
        if (refreshLayout == null) {
            return;
        }
        // A null list means the load failed. The refresh ends unsuccessfully and the current rows
        // stay.
        if (messages == null) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh(true);
            adapter.replaceData(messages);
        }
    }

    public void appendMessages(List<Message> messages, boolean hasNextPage) {
        if (refreshLayout == null) {
            return;
        }
        if (messages == null) {
            refreshLayout.finishLoadMore(false);
        } else {
            // Without a next page the layout is marked as having no more data, so pulling up no
            // longer calls onLoadMore. The page is still added.
            if (hasNextPage) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            adapter.addData(messages);
        }
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_message;
    }

    public void openGiftRecord() {
        launchActivity(GiftRecordActivity.class);
    }

    public void openNotification(Message message) {
        Intent intent = new Intent(activity, MessageNotificationActivity.class);
        // Callers must pass a NotificationResponse, or the cast throws.
        NotificationResponse notificationResponse = (NotificationResponse) message;
        // The unread count is passed under 0x019 only when it is above zero.
        if (notificationResponse.getMsgnum() > 0) {
            intent.putExtra("0x019", notificationResponse.getMsgnum());
        }
        startActivityForResult(intent, 293);
    }

    public void openSession(Message message) {
        Intent intent = new Intent(activity, MessageSessionActivity.class);
        // Callers must pass a SessionMessage, or the cast throws.
        SessionMessage sessionMessage = (SessionMessage) message;

        if (sessionMessage.getReceive_user_id() != null) {
            intent.putExtra("0x001", sessionMessage.getReceive_user_id());
        }
        // The chat type and anchor flag are always passed. The receiver id is passed only when it
        // is not null, and the unread count only when it is above zero.
        intent.putExtra("CHAT_TYPE", sessionMessage.getUser_group_flg());
        intent.putExtra("ANCHOR_FLAG", sessionMessage.getAnchor_certification_flg());
        if (sessionMessage.getMsgnum() > 0)
            intent.putExtra("0x020", sessionMessage.getMsgnum());
        intent.putExtra("0x023", sessionMessage.getUser_nickname());
        intent.putExtra("0x024", sessionMessage.getUser_avatar());
        // This uses the same request code 293 as the notification screen. onActivityResult tells
        // the two results apart by the boolean extras in the returned data.
        startActivityForResult(intent, 293);
    }

    public void refreshMessages() {
        ((MessageFragmentPresenter) presenter).loadFirstPage();
    }

    /**
     * A deleted session leaves the list by reloading the first page.
     */
    public void onMessageDeleted() {
        refreshMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data cannot identify a row, so nothing changes.
        if (data == null) {
            return;
        }
        // Both codes must be 293. Example: a result with 0x021 true sets the unread count of the
        // first notification row to 0, redraws, posts event 111261, and stops.
        if (requestCode == 293 && resultCode == 293 && data.getBooleanExtra("0x021", false)) {
            for (Message message : messages) {
                if (message.getMessageType() == EMessageType.NOTIFICATION_MESSAGE) {
                    NotificationResponse notification = (NotificationResponse) message;
                    notification.setMsgnum(0);
                    adapter.notifyDataSetChanged();
                    EventBusUtils.post(new EventMessage(111261));
                    return;
                }
            }
        } else if (requestCode == 293 && resultCode == 293 && data.getBooleanExtra("0x022", false)) {
            // With 0x022 true, the returned 0x001 id selects the first session row whose receiver
            // id equals it. That row's count becomes 0, and event 111260 carrying the id is
            // posted. An empty id changes nothing.
            String sessionUserId = data.getStringExtra("0x001");
            if (TextUtils.isEmpty(sessionUserId)) {
                return;
            }
            for (Message message : messages) {
                if (message.getMessageType() == EMessageType.SESSION_MESSAGE) {
                    SessionMessage session = (SessionMessage) message;
                    if (sessionUserId.equals(session.getReceive_user_id())) {
                        session.setMsgnum(0);
                        adapter.notifyDataSetChanged();
                        EventMessage eventMessage = new EventMessage(111260);
                        eventMessage.setData(sessionUserId);
                        EventBusUtils.post(eventMessage);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns the field itself, not a copy. A caller that changes rows can call refreshAdapter to
     * redraw them.
     */
    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Redraws every row, for changes made through getMessages.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
