/*
 * Runs a one-to-one chat screen with a single peer, whose id, name and avatar come from the
 * launching intent. Rendering goes through MessageSessionAdapter, while loading, sending,
 * blacklisting, gifting and unread clearing go to MessageSessionPresenter, which calls back into
 * the public methods here. Pull-to-refresh puts older history at the top. IM pushes add new
 * entries at the bottom or replace red-packet entries that share a redbag id. Two bottom panels
 * (consMore and the emoji container rlMoreGroups) are opened by buttons and closed by input
 * touches, list touches, the keyboard and back presses. Each resume fetches the peer's profile to
 * show a room banner that can move the user into the peer's room, and finish() returns dataChanged
 * and userId as the result.
 */
package com.live.cc.message.views.activity;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.im.EmojiClickListener;
import com.live.cc.im.ImManager;
import com.live.cc.manager.gift.GiftManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.message.entity.message.ServiceMessage;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.MessageSessionResponse;
import com.live.cc.net.response.PersonalResponse;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.BottomMenuDialog;
import unnamed.ClickGuard;
import unnamed.ConfirmDialog;
import unnamed.EmojiFragment;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.GiftDialog;
import unnamed.ImageLoader;
import com.blankj.utilcode.util.KeyboardUtils;
import unnamed.MessageSessionAdapter;
import unnamed.MessageSessionPresenter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.PictureSelectorHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.ReportManager;
import unnamed.ServiceListAdapter;
import unnamed.SpareViewJ;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;
import unnamed.ViewUtils;

/**
 * Acts as the presenter's view (SpareViewJ), the gift dialog's listener, the picture selector's
 * result callback and the refresh listener, so all four report back to this one instance.
 */
public class MessageSessionActivity extends BaseActivity implements SpareViewJ, GiftDialog.GiftDialogListener, OnResultCallbackListener<LocalMedia>, OnRefreshListener {
    @BindView(R.id.content) DefaultTitleLayout title;
    @BindView(R.id.srl_message_session) SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_message_session) RecyclerView recyclerView;
    @BindView(R.id.et_input_message_session) EditText etInput;
    @BindView(R.id.ll_bottom_message_session) LinearLayout llBottom;
    @BindView(R.id.more_groups) RelativeLayout rlMoreGroups;
    @BindView(R.id.constra_more) ViewGroup consMore;
    @BindView(R.id.service_list) RecyclerView serviceList;
    @BindView(R.id.img_more) ImageView imgMore;
    @BindView(R.id.iv_send_message) ImageView imgSendMessage;
    @BindView(R.id.img_send_img) TextView imgSendImg;
    @BindView(R.id.img_send_video) TextView imgSendVideo;
    @BindView(R.id.img_send_red_packet) TextView imgSendRedPacket;
    @BindView(R.id.rl_contain_room_status) RelativeLayout rlContainRoomStatus;
    @BindView(R.id.iv_head) RoundedImageView ivHead;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.img_video_chat) View video;

    /**
     * Created lazily in showEmojiPanel and kept for later emoji panel openings.
     */
    private FragmentManager fragmentManager;
    private EmojiFragment emojiFragment;
    private GiftDialog giftDialog;
    private String anchorFlag;
    private String userId;
    private String userName;
    private String userAvatar;
    /**
     * Starts false and becomes true only through markDataChanged; finish() hands it back to the
     * caller.
     */
    private boolean dataChanged;

    private List<MessageSessionResponse> messages = new ArrayList<>();
    private MessageSessionAdapter messageAdapter;
    private String enterRoomId; //对方所在房间的id
    LinearLayoutManager layoutManager;


    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter gets this activity as its view, and the rest of the class reaches it by
     * casting presenter to MessageSessionPresenter.
     */
    public MessageSessionPresenter createPresenter() {
        return new MessageSessionPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        // keyboardEnable lets the immersion bar shift the layout when the soft keyboard opens, and
        // titleBarMarginTop offsets the title below the status bar.
        ImmersionBar.with(this).keyboardEnable(true).titleBarMarginTop(getTitleLayout()).init();
        setIgnoreTheInterceptView(llBottom);

        // With no user id, init returns before the title, the list, the input listeners and the
        // service list are set up.
        userId = getIntent().getStringExtra("0x001");
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        userName = getIntent().getStringExtra("0x023");
        userAvatar = getIntent().getStringExtra("0x024");
        anchorFlag = getIntent().getStringExtra("ANCHOR_FLAG");

        updateVideoButton();

        //区分会话类型，K：客服
        String CHAT_TYPE = getIntent().getStringExtra("CHAT_TYPE");
        // For chat type "K", the service shortcut list is loaded and the video, gift and send
        // icons are hidden. Every other type shows the red-packet entry and hides the image and
        // video entries of the more panel.
        if ("K".equals(CHAT_TYPE)) {
            ((MessageSessionPresenter) presenter).loadServiceList(userId);
            View tvGift = findViewById(R.id.iv_gift_message_session);
            ViewUtils.hide(video, tvGift, imgSendMessage);
        } else {
            imgSendRedPacket.setVisibility(View.VISIBLE);
            imgSendVideo.setVisibility(View.GONE);
            imgSendImg.setVisibility(View.GONE);
        }



        title.setTitle(userName);
        ((MessageSessionPresenter) presenter).setSessionId(userId);
        refreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts from the messages list and also gets the peer's avatar and id.
        messageAdapter = new MessageSessionAdapter(messages, userAvatar, userId);
        recyclerView.setAdapter(messageAdapter);

        // The unread count defaults to 0 when the extra is absent, so clearUnread runs only for a
        // positive count; onUnreadCleared is the callback that records the change.
        int unreadCount = getIntent().getIntExtra("0x020", 0);
        if (unreadCount > 0) {
            ((MessageSessionPresenter) presenter).clearUnread();
        }

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int status) {
                // A positive status means the keyboard is showing, so the emoji panel is hidden to
                // keep the two from stacking.
                if (status > 0) {
                    ViewUtils.hide(rlMoreGroups);
                }
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME send action sends the trimmed text. Returning true for every action
                // means the editor never runs its default action, and the field is cleared later
                // by onMessageSent.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = etInput.getText().toString().trim();
                    ((MessageSessionPresenter) presenter).sendTextMessage(content);
                }
                return true;
            }
        });

        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input closes the more panel. Returning false lets the EditText
                // still place the cursor and raise the keyboard.
                if (consMore.isShown()) {
                    consMore.setVisibility(View.GONE);
                    etInput.requestFocus();
                }
                return false;
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = etInput.getText().toString().trim();
                // Blank or whitespace-only text (for example "   " trims to length 0) shows the
                // more button. Any other text swaps it for the send button.
                if (str.length() > 0) {
                    imgMore.setVisibility(View.GONE);
                    imgSendMessage.setVisibility(View.VISIBLE);
                } else {
                    imgMore.setVisibility(View.VISIBLE);
                    imgSendMessage.setVisibility(View.GONE);
                }
            }
        });

        title.setRightImg(R.drawable.ic_session_more);
        title.setLeftImg(R.drawable.ic_chat_back);
        title.setTitleTextSize(1, 18);
        title.setTitleTextColor(getColor(R.color.color_333333));
        title.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

        serviceAdapter = new ServiceListAdapter(R.layout.service_list_item);
        serviceList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        serviceList.setAdapter(serviceAdapter);

        // A tapped service shortcut is sent by its numeric id as a string, for example id 7
        // becomes "7".
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ServiceMessage msg = serviceAdapter.getData().get(position);
                int id = msg.getId();
                ((MessageSessionPresenter) presenter).sendAutoMessage(userId, id + "");
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the message list closes both panels. Returning false keeps scrolling
                // working.
                if(consMore.isShown() || rlMoreGroups.isShown()){
                    consMore.setVisibility(View.GONE);
                    rlMoreGroups.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * 显示或隐藏视频聊天按钮
     */
    private void updateVideoButton(){
        // The video button is hidden only when an audit config exists and its video chat status is
        // 0; a null config leaves it shown.
        if(App.auditConfig != null && App.auditConfig.getVideoChatStatus() == 0){
            ViewUtils.hide(video);
        }else {
            ViewUtils.show(video);
        }
    }

    private void showMoreMenu() {
        BottomMenuDialog dialog = new BottomMenuDialog(MessageSessionActivity.this);
        // The chosen label decides the action: the first opens the peer's PersonalActivity, the
        // second blacklists the peer and the third reports them. The dialog is dismissed after any
        // choice.
        dialog.setOnItemCLickListener(s -> {
            if ("查看资料".equals(s)) {
                Intent intent = new Intent(this, PersonalActivity.class);
                intent.putExtra("0x001", userId);
                intent.putExtra("room_go_this", "false");
                startActivity(intent);
            } else if ("拉黑".equals(s)) {
                ((MessageSessionPresenter) presenter).addToBlackList(userId);
            } else if ("举报".equals(s)) {
                ReportManager.getInstance().report(this, userId);
            }
            dialog.dismiss();
        });
        List<String> items = new ArrayList<>();
        items.add("查看资料");
        items.add("拉黑");
        items.add("举报");
        dialog.setItems(items);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched on every resume, so the room banner reflects where the peer is
        // each time the screen returns.
        loadPersonalData();
    }

    private void loadPersonalData() {
        ApiFactory.getInstance().getPersonalData(userId, new BaseEntityObserver() {

            @Override
            public void success(Object o) {
                showPersonalInfo((PersonalResponse) o);
            }

            protected void showPersonalInfo(PersonalResponse response) {
                // A room id of "0" hides the banner. Any other id shows it and stores enterRoomId
                // for setJoinRoom. The banner text is built from the room name, but it is only set
                // when the nickname is non-empty.
                if(!response.getDetail().getUser_enter_room_id().equals("0")){
                    rlContainRoomStatus.setVisibility(View.VISIBLE);
                    enterRoomId = response.getDetail().getUser_enter_room_id();
                    ImageLoader.load(ivHead, response.getDetail().getUser_avatar());
                    if(!TextUtils.isEmpty(response.getDetail().getUser_nickname())){
                        tvName.setText(MessageSessionActivity.this.getString(R.string.user_room_status_text, response.getBelow_detail().getEnter_room().getRoom_name()));
                    }
                } else {
                    rlContainRoomStatus.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.rl_contain_room_status)
    void setJoinRoom() {
        // If the user is in a room other than the peer's, a confirm dialog must accept leaving
        // first. With no current room, or when already in the peer's room, joinRoom is called
        // directly.
        if (RoomBaseNew.getInstance().getRoomId() != null && !enterRoomId.equals(RoomBaseNew.getInstance().getRoomId())) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage(getResources().getString(R.string.restart_room_tips));
            confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                        @Override
                        public void success() {
                            // After the server confirms the leave, the stream and room login are
                            // stopped and the room state is reset. Then the event is posted and
                            // the room screen and this one are closed. joinRoom runs last, so it
                            // starts from a cleared room state.
                            ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                            ZGManager.getInstance().loginOutRoom();
                            RoomBaseNew.getInstance().setMinimize(false);
                            RoomBaseNew.getInstance().setRoomId();
                            EventBusUtils.post(new EventMessage(11114));
                            RoomBaseNew.getInstance().exitRoomFinshActivity();
                            MessageSessionActivity.this.finish();
                            RoomBaseNew.getInstance().joinRoom(enterRoomId);
                        }
                    });
                }
            });
            confirmDialog.show();
        } else {
            RoomBaseNew.getInstance().joinRoom(enterRoomId);
        }
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.iv_send_message)
    void sendMessage() {
        // ClickGuard drops clicks that come too soon after an accepted one, which keeps a double
        // tap from sending twice.
        if (!ClickGuard.isClickValid()) {
            return;
        }
        String content = etInput.getText().toString().trim();
        ((MessageSessionPresenter) presenter).sendTextMessage(content);
    }

    @OnClick(R.id.iv_gift_message_session)
    void showGiftDialog() {
        // The dialog is created once and reused, so onGiftSent updates the coin balance on the
        // same instance the user sees.
        if (giftDialog == null) {
            giftDialog = new GiftDialog();
            giftDialog.setListener(this);
        }
        giftDialog.setCancelable(true);
        giftDialog.setCanceledOnTouchOutside(true);
        // Single mode with showToUser aims the gift only at this peer.
        giftDialog.setSingleMode(true);

        giftDialog.showToUser(new ToUser(userId, userAvatar, userName));
    }

    @OnClick(R.id.img_video_chat)
    void video() {
        VideoChatManager.getInstance().startVideoChat(this, userId);
    }

    @OnClick(R.id.img_more)
    void imgMore() {
        // The emoji panel and the keyboard are closed before the more panel opens, so only one
        // bottom area shows at a time.
        if (rlMoreGroups.isShown()) {
            rlMoreGroups.setVisibility(View.GONE);
        }
        hideKeyboard();
        consMore.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_send_img)
    void imgSendImg() {
        // Allows at most one image. The selection comes back through onResult because this
        // activity is the callback.
        PictureSelectorHelper.selectPicture(this, PictureMimeType.ofImage(), 1, this);
    }

    @OnClick(R.id.img_send_video)
    void imgSendVideo() {
        PictureSelectorHelper.selectPicture(this, PictureMimeType.ofVideo(), 1, this);
    }

    @OnClick(R.id.img_send_red_packet)
    void setImgSendRedPacket() {

        // Passes the peer's name, avatar and id under the same extra keys this screen reads from
        // its own intent.
        Intent redIntent = new Intent(this, SendRedPacketActivity.class);
        redIntent.putExtra("0x023", userName);
        redIntent.putExtra("0x024", userAvatar);
        redIntent.putExtra("0x001", userId);
        startActivity(redIntent);
    }

    @OnClick(R.id.iv_face_message_session)
    void showFaceGroup() {
        // Closes the more panel before opening the emoji panel, which matches imgMore's handling
        // the other way round.
        if (consMore.isShown()) {
            consMore.setVisibility(View.GONE);
        }
        showEmojiPanel();
    }

    public void markDataChanged() {
        dataChanged = true;
    }

    @Override
    public void finish() {
        // Every finish, including the one in setJoinRoom, sets result code 293 with the
        // dataChanged flag and the peer id.
        Intent intent = new Intent();
        intent.putExtra("0x022", dataChanged);
        intent.putExtra("0x001", userId);
        setResult(293, intent);
        super.finish();
    }

    /**
     * Replaces the whole list and then scrolls to the last entry, so a loaded conversation opens
     * at its newest message.
     */
    public void showMessages(List<MessageSessionResponse> sessions) {
        messageAdapter.setNewInstance(sessions);
        recyclerView.scrollToPosition(messageAdapter.getData().size() - 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((MessageSessionPresenter) presenter).loadMore();
    }

    /**
     * 加载历史记录
     */
    public void addHistoryMessages(List<MessageSessionResponse> sessions, boolean hasMore) {
        // A null list means the load failed, so the refresh ends as failed. Otherwise the older
        // page goes in at index 0 and keeps its order: with [c, d] shown and [a, b] loaded, the
        // result is [a, b, c, d]. The hasMore flag is not read.
        if (sessions == null) {
            refreshLayout.finishRefresh(false);
            return;
        }
        messageAdapter.addData(0, sessions);
        refreshLayout.finishRefresh(true);
    }

    /**
     * Adds the entry at the end and scrolls to it. This path is shared by received messages and
     * unmatched red packets.
     */
    public void appendMessage(MessageSessionResponse response) {
        messageAdapter.addData(response);
        recyclerView.scrollToPosition(messageAdapter.getData().size() - 1);
    }

    /**
     * A message of this chat pushed over IM, the peer's or the user's own echo.
     */
    public void receiveMessage(MessageSessionResponse response) {
        appendMessage(response);
    }

    /**
     * A red packet pushed over IM: a new one is added, a known one (same redbag id) takes the new
     * state, e.g. claimed.
     */
    public void receiveRedPacket(MessageSessionResponse response) {
        // A push without an extra, or with a null id, never matches and is appended. Only the
        // first match is replaced, then the method returns: with ids [r1, r2] shown, a push for r2
        // replaces index 1 and a push for r3 is appended.
        String redbagId = response.getExtra() == null ? null : response.getExtra().getRedbag_id();
        List<MessageSessionResponse> data = messageAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MessageSessionResponse.ExtraBean extra = data.get(i).getExtra();
            if (redbagId != null && extra != null && redbagId.equals(extra.getRedbag_id())) {
                messageAdapter.setData(i, response);
                return;
            }
        }
        appendMessage(response);
    }

    /**
     * The server cleared this chat's unread count; the list is told when the screen closes.
     */
    public void onUnreadCleared() {
        markDataChanged();
    }

    /**
     * An uploaded image or video was sent; it shows when its IM push arrives.
     */
    public void onFileMessageSent() {
        dismissLoading();
    }

    public void onMessageSent(MessageSessionResponse response) {
        // Clearing the text fires the TextWatcher, which brings back the more button in place of
        // the send button.
        etInput.setText(null);
    }

    @Override
    public void sendGiftClickCallback(boolean b, CheckGiftResponse checkData, String giftId, List<ToUser> toUsers) {
        ((MessageSessionPresenter) presenter).sendGiftToUsers(b, checkData, giftId, toUsers);
    }

    @Override
    public void sendBagAllGiftClickCallback(boolean b, CheckGiftResponse checkData, String giftId, ToUser toUser) {

    }

    @Override
    public void sendLuckBagClickCallback(boolean b, CheckGiftResponse checkData, String giftId, List<ToUser> toUsers) {

    }

    public void onGiftSent(String coin) {
        // The new balance goes to the shared GiftManager and to the open gift dialog. giftDialog
        // is set at this point because sending starts from that dialog.
        GiftManager.getInstance().setCoin(coin);
        ToastUtils.show("赠送礼物成功");
        giftDialog.updateCoin(coin);
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Assigned in init and filled by showServiceMessages when the presenter's service list
     * arrives.
     */
    ServiceListAdapter serviceAdapter;

    public void showServiceMessages(List<ServiceMessage> data) {
        serviceAdapter.setNewInstance(data);
    }

    private void showEmojiPanel() {
        if (fragmentManager == null) {
            fragmentManager = getFragmentManager();
        }
        if (emojiFragment == null) {
            emojiFragment = new EmojiFragment();
        }
        // Hides the keyboard before showing the panel, but focus goes back to the input so emoji
        // clicks insert at its cursor.
        hideKeyboard();
        ViewUtils.show(rlMoreGroups);
        etInput.requestFocus();
        // A fresh EmojiClickListener bound to the input is set each time, and replace keeps a
        // single emoji fragment in the container. commitAllowingStateLoss lets the transaction go
        // through even after the activity's state has been saved.
        emojiFragment.setListener(new EmojiClickListener(etInput));
        fragmentManager.beginTransaction()
                .replace(R.id.more_groups, emojiFragment)
                .commitAllowingStateLoss();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        // Clearing focus after hiding keeps the input from raising the keyboard again right away.
        etInput.clearFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the presenter's IM callback so pushes stop reaching this screen once it is
        // destroyed.
        ImManager.getInstance().removeMessageCallback(presenter);
    }

    /**
     * Unlike receiveRedPacket, this replaces every entry with a matching redbag id and appends
     * nothing when none match. Entries without an extra or with an empty id are skipped. The
     * response must carry a non-null extra.
     */
    public void updateRedPacketMessage(MessageSessionResponse response) {
        List<MessageSessionResponse> data = messageAdapter.getData();
        for (int i = 0; i < data.size(); i++) {

            if (data.get(i).getExtra() == null || TextUtils.isEmpty(data.get(i).getExtra().getRedbag_id())) {
                continue;
            }
            if (data.get(i).getExtra().getRedbag_id().equals(response.getExtra().getRedbag_id())) {
                messageAdapter.setData(i, response);
            }
        }
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_message_session;
    }

    @Override
    public void onBackPressed() {
        // A back press with either panel open only closes the panels; the next press leaves the
        // screen.
        if (rlMoreGroups.isShown() || consMore.isShown()) {
            rlMoreGroups.setVisibility(View.GONE);
            consMore.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(List<LocalMedia> selectList) {

        // An empty selection is ignored. The first item's mime type decides the kind for the whole
        // list: any type containing "image" sends "image", anything else sends "video".
        if (selectList.size() > 0) {

            if (selectList.get(0).getMimeType().contains("image")) {
                ((MessageSessionPresenter) presenter).sendMedia("image", selectList);
            } else {
                ((MessageSessionPresenter) presenter).sendMedia("video", selectList);
            }
        }
    }
}
