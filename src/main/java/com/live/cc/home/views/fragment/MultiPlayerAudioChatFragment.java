/*
 * Shows a voice room's public chat as a RecyclerView list and turns room events into chat rows.
 * The host activity is cast and stored in onAttach. init() then builds the adapter over
 * messageList, reads user labels and the room-entry response from the host intent, and calls
 * setData, which derives the viewer's role and appends an entry row. After that, rows arrive one
 * at a time through addMessage, as a timed batch through setLiveRoomMsgLog, or as a welcome line
 * through setConnectData. Tapping a row branches on its type: it offers a room switch, shows a
 * gift-detail popup, or loads the sender's user card. Leaving for a video chat or another room
 * first awaits the leaveRoom call, then tears down the streaming session.
 */
package com.live.cc.home.views.fragment;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.home.adapter.ChatMultiMessageAdapter;
import com.live.cc.home.contract.fragment.MultiPlayerAudioChatContract;
import com.live.cc.home.entity.LiveRoomMsgLogBean;
import com.live.cc.home.entity.RoomUserLabelBean;
import com.live.cc.home.listener.SomeEventListener;
import com.live.cc.home.presenter.fragment.MultiPlayerAudioChatPresenter;
import com.live.cc.home.views.activity.MultiPlayerAudioLiveActivity;
import com.live.cc.im.ChatMultiMessage;
import com.live.cc.im.ChatTextMessage;
import com.live.cc.im.RoomRole;
import com.live.cc.im.SendBagGiftMessage;
import com.live.cc.im.SendGiftMessage;
import com.live.cc.manager.room.MultiMicManager;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.EnterRoomResponse;
import com.live.cc.net.response.RoomUserInfoResponse;
import com.live.cc.smashEgg.views.SendBagGiftRecordPupop;
import com.live.cc.widget.AudioMicLayout;
import com.live.cc.widget.AudioSpeedMicLayout;
import com.live.cc.widget.RoomBottomLayout;
import com.live.cc.widget.RoomMsgSendLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActivityStack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.BaseFragment;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.KeyboardHeightProvider;
import unnamed.KeyboardToggleHelper;
import unnamed.ToastUtils;
import unnamed.LineDividerDecoration;
import unnamed.VideoChatManager;
import unnamed.LogUtils;
import unnamed.ConfirmDialog;
import unnamed.GiftDialog;
import unnamed.UserInfoDialog;
import com.lxj.xpopup.XPopup;
import androidx.recyclerview.widget.SimpleItemAnimator;

/***
 *  语聊房公聊消息页
 */
public class MultiPlayerAudioChatFragment extends BaseFragment<MultiPlayerAudioChatPresenter>
        implements GiftDialog.GiftDialogListener,
        UserInfoDialog.UserInfoDialogListener,
        UserInfoDialog.UserInfoDialogCallback,
        MultiPlayerAudioChatContract.View, RoomBottomLayout.ClickListener, RoomMsgSendLayout.SendCallback {
    private static final String                       TAG          = "MultiPlayerAudioLiveFra";
    @BindView(R.id.chat_list)     
    RecyclerView       recyclerView;
    @BindView(R.id.rbl)           
    RoomBottomLayout   roomBottomLayout;
    @BindView(R.id.msg_send)      
    RoomMsgSendLayout  msgSendLayout;

    /**
     * Last response given to setData or setConnectData; role and zegoRole are derived from its
     * identity string.
     */
    private EnterRoomResponse mEnterRoomResponse;

    private ChatMultiMessageAdapter             messageAdapter;
    /**
     * Initial backing list handed to the adapter in init; setNewInstance later swaps the adapter
     * onto mChatList instead when that list is non-empty.
     */
    List<ChatMultiMessage>   messageList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private SomeEventListener   eventListener;

    private UserInfoDialog userInfodialog;
    private GiftDialog     giftDialog;

    /**
     * Viewer's role, set from the entry response identity by setData and setConnectData, and set
     * again from the looked-up self_user identity when a chat row is tapped.
     */
    public RoomRole role;

    /**
     * Set alongside role: 1 for "house_admin" and 2 for every other identity.
     */
    private int zegoRole;

    /**
     * Created in init; reports soft-keyboard height changes to msgSendLayout.
     */
    private KeyboardHeightProvider heightProvider;

    public ChatMultiMessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The host cast in onAttach; init uses it as the layout manager's context.
     */
    private MultiPlayerAudioLiveActivity multiPlayerAudioLiveActivity;

    /**
     * Chat history supplied through setChatList; it replaces the adapter contents only if set,
     * non-empty, before init runs.
     */
    private List<ChatMultiMessage> mChatList;

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Delegates to the bottom bar to show the muted state; talk() below shows the talking state.
     */
    public void mute() {
        roomBottomLayout.setMuteState();
    }

    public void talk() {
        roomBottomLayout.setTalkState();
    }

    /**
     * Maps identity to role: "house_admin" gives ROOM_OWNER with zegoRole 1, "admin" gives
     * ROOM_MANAGER with 2, and anything else (null too, since equals is called on the literal)
     * gives ROOM_AUDIENCE with 2. Then appends the entry row, so init must already have created
     * the adapter.
     */
    public void setData(EnterRoomResponse mEnterRoomResponse) {
        this.mEnterRoomResponse = mEnterRoomResponse;
        if ("house_admin".equals(this.mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_OWNER;
            zegoRole = 1;
        } else if ("admin".equals(this.mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
            zegoRole = 2;
        } else {
            role = RoomRole.ROOM_AUDIENCE;
            zegoRole = 2;
        }
        setEnterRoom(mEnterRoomResponse);
    }

    /**
     * Same identity-to-role mapping as setData, but it adds the room's welcome word instead of an
     * entry row.
     */
    public void setConnectData(EnterRoomResponse mEnterRoomResponse) {
        this.mEnterRoomResponse = mEnterRoomResponse;
        if ("house_admin".equals(this.mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_OWNER;
            zegoRole = 1;
        } else if ("admin".equals(this.mEnterRoomResponse.getIdentity())) {
            role = RoomRole.ROOM_MANAGER;
            zegoRole = 2;
        } else {
            role = RoomRole.ROOM_AUDIENCE;
            zegoRole = 2;
        }
        setWelcomeWord(mEnterRoomResponse);
    }

    /**
     * Does nothing when the welcome word is null or empty. Otherwise it builds a "welcome_chat"
     * row from the current user and inserts it at position 0. The row is dropped if the adapter
     * does not exist yet.
     */
    private void setWelcomeWord(EnterRoomResponse response) {
        String room_welcome_word = response.getRoom_detail().getRoom_welcome_word();
        if (!TextUtils.isEmpty(room_welcome_word)) {
            ChatMultiMessage    message        = new ChatMultiMessage();
            ChatMultiMessage.DataBean dataBean       = new ChatMultiMessage.DataBean();
            ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean.FromAccountBean();

            fromAccountBean.setLevel(String.valueOf(response.getUser().getLevel()));
            fromAccountBean.setIdentity(response.getUser().getIdentity());
            fromAccountBean.setUser_avatar(response.getUser().getUser_nickname());
            fromAccountBean.setUser_nickname(response.getUser().getUser_nickname());
            fromAccountBean.setCharm(response.getUser().getCharm());
            fromAccountBean.setRich(response.getUser().getRich());
            fromAccountBean.setBubble(response.getUser().getBubble());

            // Each stored label is copied into a fresh bean, so the row does not share label
            // objects with mRoomUserLabel; a null or empty label list gives an empty one.
            List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> user_labels = new ArrayList<>();
            if (mRoomUserLabel != null && mRoomUserLabel.size() > 0) {
                for (ChatTextMessage.DataBean.FromAccountBean.UserLabelBean labelBean : mRoomUserLabel) {
                    ChatTextMessage.DataBean.FromAccountBean.UserLabelBean userLabelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                    userLabelBean.setSign(labelBean.getSign());
                    userLabelBean.setSign_image(labelBean.getSign_image());
                    userLabelBean.setSign_text(labelBean.getSign_text());
                    user_labels.add(userLabelBean);
                }
            }

            // Vehicle details are copied only when the user has a car; otherwise the bean's car
            // stays unset.
            if (response.getUser().getCar() != null) {
                ChatTextMessage.DataBean.CarBean carBean = new ChatTextMessage.DataBean.CarBean();
                carBean.setDue_time(response.getUser().getCar().getDue_time());
                carBean.setDueday(response.getUser().getCar().getDueday());
                carBean.setImage(response.getUser().getCar().getImage());
                carBean.setName(response.getUser().getCar().getName());
                carBean.setSvga(response.getUser().getCar().getSvga());
                fromAccountBean.setCarBean(carBean);
            }

            fromAccountBean.setUser_label(user_labels);
            message.setType("welcome_chat");
            message.setMsg(room_welcome_word);
            message.setData(dataBean);
            LogUtils.debug("messageAdapter addData1");

            // Insert at the head of the list, then scroll to the last row. Integer.MIN_VALUE is
            // LinearLayoutManager's invalid-offset value, so the scroll acts like a plain
            // scrollToPosition.
            if (messageAdapter != null) {
                messageAdapter.addData(0, message);
                layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
            }
        }
    }


    /**
     * Latest bag-gift message passed to sendBagAllGiftData.
     */
    private SendBagGiftMessage mSendBagGiftMessage;

    /**
     * Appends a "welcome_chat" row with the text "进入房间", built from the current user's own
     * profile. The adapter and layout manager are used without a null check, so this must only run
     * after init.
     */
    private void setEnterRoom(EnterRoomResponse response) {
        // 入场消息使用当前用户的信息
        ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean.FromAccountBean();
        EnterRoomResponse.UserBean data = response.getUser();
        fromAccountBean.setUser_nickname(data.getUser_nickname());
        fromAccountBean.setUser_avatar(data.getUser_avatar());
        // User id and level are numbers here; they are turned into strings by concatenating with
        // "".
        fromAccountBean.setUser_id("" + data.getUser_id());
        fromAccountBean.setLevel("" + data.getLevel());
        fromAccountBean.setIdentity(data.getIdentity());
        fromAccountBean.setCharm(response.getUser().getCharm()); // 魅力值
        fromAccountBean.setRich(response.getUser().getRich());//富豪值

        fromAccountBean.setBubble(data.getBubble());
        List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> user_labels = new ArrayList<>();
        if (mRoomUserLabel != null && mRoomUserLabel.size() > 0) {
            for (ChatTextMessage.DataBean.FromAccountBean.UserLabelBean labelBean : mRoomUserLabel) {
                ChatTextMessage.DataBean.FromAccountBean.UserLabelBean userLabelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                userLabelBean.setSign(labelBean.getSign());
                userLabelBean.setSign_image(labelBean.getSign_image());
                userLabelBean.setSign_text(labelBean.getSign_text());
                user_labels.add(userLabelBean);
            }
        }

        if (response.getUser().getCar() != null) {
            ChatTextMessage.DataBean.CarBean carBean = new ChatTextMessage.DataBean.CarBean();
            carBean.setSvga(response.getUser().getCar().getSvga());
            carBean.setName(response.getUser().getCar().getName());
            carBean.setImage(response.getUser().getCar().getImage());
            carBean.setDueday(response.getUser().getCar().getDueday());
            carBean.setDue_time(response.getUser().getCar().getDue_time());
            fromAccountBean.setCarBean(carBean);
        }

        fromAccountBean.setUser_label(user_labels);
        ChatMultiMessage    message  = new ChatMultiMessage();
        ChatMultiMessage.DataBean dataBean = new ChatMultiMessage.DataBean();
        // Unlike the welcome-word row, this row carries its sender, so tapping it can look up that
        // user.
        dataBean.setFrom_account(fromAccountBean);
        message.setType("welcome_chat");
        message.setMsg("进入房间");
        message.setData(dataBean);
        LogUtils.debug("messageAdapter addData2");
        messageAdapter.addData(message);
        // Scrolls to the newly appended last row.
        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    /**
     * Keep the history for init; calling this after init has no effect on the list shown.
     */
    public void setChatList(List<ChatMultiMessage> data) {
        this.mChatList = data;
    }

    /**
     * Labels attached to rows this fragment builds for the current user. It stays null until
     * setUserLabel gets a non-empty list.
     */
    private List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> mRoomUserLabel;

    /**
     * Rebuilds mRoomUserLabel as copies of the given labels. A null or empty list leaves any
     * earlier labels unchanged.
     */
    public void setUserLabel(List<RoomUserLabelBean> data) {
        if (data != null && data.size() > 0) {
            mRoomUserLabel = new ArrayList<>();
            for (RoomUserLabelBean bean : data) {
                ChatTextMessage.DataBean.FromAccountBean.UserLabelBean labelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                labelBean.setSign(bean.getSign());
                labelBean.setSign_image(bean.getSign_image());
                labelBean.setSign_text(bean.getSign_text());
                mRoomUserLabel.add(labelBean);
            }
        }
    }

    /**
     * Order matters here. The adapter and layout manager are created first, then listeners and
     * keyboard handling are wired, then any preset history is loaded, and only then is the intent
     * read and setData called, which appends to that adapter.
     */
    @Override
    public void init() {
        super.init();

        messageAdapter = new ChatMultiMessageAdapter(messageList, getContext());
        layoutManager = new LinearLayoutManager(multiPlayerAudioLiveActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Stable ids let RecyclerView keep row identity across data changes.
        messageAdapter.setHasStableIds(true);
        recyclerView.addItemDecoration(new LineDividerDecoration(getContext(), OrientationHelper.VERTICAL, R.drawable.shape_horizontal_line_tran_5));
        recyclerView.setAdapter(messageAdapter);
        multiPlayerAudioLiveActivity.setIgnoreTheInterceptView(msgSendLayout);
        roomBottomLayout.setClickListener(this);
        activity.setIgnoreTheInterceptView(msgSendLayout);
        // Keyboard height changes go to the send layout so it can position itself above the
        // keyboard.
        heightProvider = new KeyboardHeightProvider(activity).init();
        heightProvider.setHeightListener(msgSendLayout);
        // The send layout reports typed text back through this fragment's sendMsg.
        msgSendLayout.bind(activity, this);
        roomBottomLayout.setRole(role);
        roomBottomLayout.refresh();

        // Row taps branch on message type. "egg_rare" offers a move to the row's room.
        // "system_bag_msg" lists the bag gifts in a popup. Any other type opens the sender's card,
        // and only when the row has a sender.
        messageAdapter.setOnItemClickListener(new OnItemClickListener() { // item点击
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> appBaseQuickAdapter, View view, int i) {

                ChatMultiMessage msg = messageAdapter.getData().get(i);
                if (msg.getType().equals("egg_rare")) {
                    // A tap on an "egg_rare" row for the room the user is already in does nothing.
                    if (msg.getData().getRoom_id().equals(RoomBaseNew.getInstance().getRoomId()))
                        return;
                    joinNewRoom(msg);
                } else if (msg.getType().equals("system_bag_msg")) {
                    List<SendGiftMessage.DataBean.Gift_Bean> gifts = msg.getData().getGift_();
                    new XPopup.Builder(getContext())
                            .dismissOnBackPressed(true)
                            .asCustom(new SendBagGiftRecordPupop(getContext(), "送礼详情", gifts))
                            .show();
                    return;
                } else {
                    // Rows built without a sender, such as the welcome-word row, cannot open a
                    // user card.
                    if (msg.getData().getFrom_account() == null) {
                        return;
                    }
                    String userId = msg.getData().getFrom_account().getUser_id();
                    // A loading indicator is shown in start and removed in completed, which wraps
                    // the user-info request.
                    ApiFactory.getInstance().getRoomUserInfo(RoomBaseNew.getInstance().getRoomId(), userId, new BaseEntityObserver<RoomUserInfoResponse>() {
                        @Override
                        public void start() {
                            super.start();
                            showLoading();
                        }

                        @Override
                        protected void success(RoomUserInfoResponse response) {
                            // Role is derived again from the response's self_user identity, using
                            // the same two strings as setData, and stored before MultiMicManager
                            // builds the card dialog.
                            if ("house_admin".equals(response.getSelf_user().getIdentity())) {
                                role = RoomRole.ROOM_OWNER;
                            } else if ("admin".equals(response.getSelf_user().getIdentity())) {
                                role = RoomRole.ROOM_MANAGER;
                            } else {
                                role = RoomRole.ROOM_AUDIENCE;
                            }
                            MultiMicManager.getInstance().setRole(role);
                            MultiMicManager.getInstance().showDialog(response);
                        }

                        @Override
                        public void completed() {
                            super.completed();
                            dismissLoading();
                        }
                    });
                }
            }
        });

        // History given through setChatList replaces the adapter data, and the list scrolls to its
        // end.
        if (mChatList != null && mChatList.size() > 0) {
            messageAdapter.setNewInstance(mChatList);
            layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }

        // When the soft keyboard closes, the send layout is hidden. Any exception raised while
        // doing so is swallowed.
        KeyboardToggleHelper.observe(getActivity(), new KeyboardToggleHelper.OnSoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isOpen) {
                try {
                    if (!isOpen && msgSendLayout != null) {
                        msgSendLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });

        // setData runs here, after the adapter exists, so its entry message can be appended. The
        // labels from "0x040" are read first, so they are included in that entry message.
        List<RoomUserLabelBean> mRoomUserLabel = (List<RoomUserLabelBean>) getActivity().getIntent().getSerializableExtra("0x040");
        // Labels are only replaced when the intent carries a non-empty list.
        if (mRoomUserLabel != null && mRoomUserLabel.size() > 0) setUserLabel(mRoomUserLabel);

        EnterRoomResponse mEnterRoomResponse = (EnterRoomResponse) getActivity().getIntent().getSerializableExtra("0x025");
        // Without an entry response in the intent, no role is set and no entry row is added here.
        if (mEnterRoomResponse != null) setData(mEnterRoomResponse);


        // A pool owned by this list that keeps up to 100 recycled holders of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 100);
        recyclerView.setRecycledViewPool(viewPool);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public MultiPlayerAudioChatPresenter initPresenter() {
        // The presenter is bound to this fragment as its view; sendMsg and sendGiftClickCallback
        // forward to it.
        return new MultiPlayerAudioChatPresenter(this);
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_multi_player_audio_chat;
    }

    @Override
    public void sendMsg(String msg) {
        // The presenter sends the text first; then the input is cleared and hidden, whatever the
        // send outcome.
        presenter.sendMsg(msg);
        msgSendLayout.clearInput();
        msgSendLayout.hideInput();
    }

    @Override
    public void clickMessageDot() {

    }

    @Override
    public void clickMsgInput() {
        // Opening the input here is what later lets the keyboard-closed listener hide it again.
        msgSendLayout.showInput();
    }

    @Override
    public void clickMessage() {

    }

    public void clickHeartValue() {

    }

    @Override
    public void clickLineUpUserRank() {

    }

    @Override
    public void clickInteraction() {

    }

    @Override
    public void clickGift() {

    }

    @Override
    public void clickSpeaker() {

    }

    @Override
    public void clickMic() {

    }

    @Override
    public void clickSetting() {

    }

    @Override
    public void sendGiftSuccess(String type) {
        // The same toast is shown for every gift type.
        ToastUtils.show("送礼成功!");
    }

    @Override
    public void update(AudioMicLayout audioMicLayout, int position, RoomUserInfoResponse response) {
    }

    @Override
    public void update(AudioSpeedMicLayout audioMicLayout, int position, RoomUserInfoResponse response) {

    }

    @Override
    public void kick(String to_user_id, String to_user_nickname, String type) {


    }

    @Override
    public void optMic(int position, boolean on) {

    }

    @Override
    public void seatDown(int position) {
    }

    public void joinUpSeat(AudioSpeedMicLayout audioSpeedMicLayout, int position, RoomUserInfoResponse response) {
    }

    @Override
    public void clickJoinBlindDate(String sex) {

    }

    @Override
    public void choiseHeart(RoomUserInfoResponse response) {

    }

    /**
     * The host cast is not inside the try block, so a host that is not
     * MultiPlayerAudioLiveActivity throws a plain ClassCastException first. The try only adds a
     * message when the host lacks SomeEventListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        multiPlayerAudioLiveActivity = (MultiPlayerAudioLiveActivity) activity;

        try {
            eventListener = (SomeEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SomeEventListener ");
        }
    }

    public void setCardDialog() {
        // Closes the user card only when one exists and is showing.
        if (userInfodialog != null && userInfodialog.isShowing()) {
            userInfodialog.dismiss();
        }
    }


    @Override
    public void sendLuckBagClickCallback(boolean isReSend, CheckGiftResponse checkGiftResponse, String giftId, List<ToUser> toUserArr) {
    }

    @Override
    public void userInfDialogClickSendGift(ToUser touser) {
        // One gift dialog is created lazily and reused. Its listener is this fragment, so sends
        // come back through sendGiftClickCallback.
        if (giftDialog == null) {
            giftDialog = new GiftDialog();
            giftDialog.setListener(this);
        }
        giftDialog.showToUser(touser);
    }

    @Override
    public void leaveRoomToVideoChat(String uid) {

        // The activity is captured before the async call, because getActivity() can return null
        // once the fragment has detached.
        final Activity hostActivity = getActivity();
        // All teardown waits for leaveRoom to succeed. In order, it stops publishing, logs out of
        // the streaming room, clears the minimized flag, resets the room id and posts event 11114.
        // Only then does it start the video chat with uid and finish the host.
        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
            @Override
            public void success() {
                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                ZGManager.getInstance().loginOutRoom();
                RoomBaseNew.getInstance().setMinimize(false);
                RoomBaseNew.getInstance().setRoomId();
                EventBusUtils.post(new EventMessage(11114));
                VideoChatManager.getInstance().startVideoChat(hostActivity, uid);
                hostActivity.finish();
            }
        });
    }

    @Override
    public void sendGiftClickCallback(boolean isReSend, CheckGiftResponse checkGiftResponse, String giftId, List<ToUser> toUserArr) {
        // Passes the gift dialog's choice straight to the presenter; success is reported back
        // through sendGiftSuccess.
        presenter.sendGift(isReSend, checkGiftResponse, giftId, toUserArr);
    }

    @Override
    public void sendBagAllGiftClickCallback(boolean isReSend, CheckGiftResponse checkGiftResponse, String giftId, ToUser toUser) {
    }

    /**
     * Asks for confirmation first; cancelling just closes the dialog.
     */
    private void joinNewRoom(ChatMultiMessage msg) {
        final ConfirmDialog mDialog = new ConfirmDialog(getActivity());
        mDialog.setMessage(getContext().getResources().getString(R.string.restart_room_tips_wg));
        mDialog.setConfirmText("前往围观");
        mDialog.setCancelText("暂不进入");
        mDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void confirm() {
                // The current room is left before anything else. On success the top activity is
                // finished and the streaming session is torn down as in leaveRoomToVideoChat; then
                // the room named in the tapped row is joined.
                ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                    @Override
                    public void success() {
                        ActivityStack.finishActivity(ActivityStack.getTopActivity());
                        ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                        ZGManager.getInstance().loginOutRoom();
                        RoomBaseNew.getInstance().setMinimize(false);
                        RoomBaseNew.getInstance().setRoomId();
                        EventBusUtils.post(new EventMessage(11114));
                        RoomBaseNew.getInstance().joinRoom(msg.getData().getRoom_id());
                    }
                });
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
    }

    /**
     * A null response is ignored. Each log entry becomes a "send_room_chat" row, whose level is
     * taken from user_rich_level. The rows are then handed to forAddMsg starting at the last
     * index.
     */
    public void setLiveRoomMsgLog(LiveRoomMsgLogBean response) {
        if (response == null) return;
        List<LiveRoomMsgLogBean.ListBean> list = response.getList();
        LinkedList<ChatMultiMessage> linkedList = new LinkedList<>();
        if (list.size() > 0) {
            for (LiveRoomMsgLogBean.ListBean listBean : list) {

                ChatTextMessage.DataBean.FromAccountBean fromAccountBean = new ChatTextMessage.DataBean.FromAccountBean();
                fromAccountBean.setUser_nickname(listBean.getUser_nickname());
                fromAccountBean.setUser_avatar(listBean.getUser_avatar());
                // Numeric id and rich level become strings through concatenation, as in
                // setEnterRoom.
                fromAccountBean.setUser_id("" + listBean.getUser_id());
                fromAccountBean.setLevel("" + listBean.getUser_rich_level());
                fromAccountBean.setIdentity(listBean.getIdentity());
                fromAccountBean.setCharm(listBean.getCharm());
                fromAccountBean.setRich(listBean.getRich());
                fromAccountBean.setBubble(listBean.getBubble());
                List<RoomUserLabelBean> userLabelBeans = listBean.getUser_label();
                List<ChatTextMessage.DataBean.FromAccountBean.UserLabelBean> user_labels = new ArrayList<>();
                // Entry labels are copied per row; an entry without labels gets an empty list.
                if (userLabelBeans != null && userLabelBeans.size() > 0) {
                    for (RoomUserLabelBean labelBean : userLabelBeans) {
                        ChatTextMessage.DataBean.FromAccountBean.UserLabelBean userLabelBean = new ChatTextMessage.DataBean.FromAccountBean.UserLabelBean();
                        userLabelBean.setSign(labelBean.getSign());
                        userLabelBean.setSign_image(labelBean.getSign_image());
                        userLabelBean.setSign_text(labelBean.getSign_text());
                        user_labels.add(userLabelBean);
                    }
                }
                fromAccountBean.setUser_label(user_labels);
                ChatMultiMessage    message  = new ChatMultiMessage();
                ChatMultiMessage.DataBean dataBean = new ChatMultiMessage.DataBean();
                dataBean.setFrom_account(fromAccountBean);
                message.setType("send_room_chat");
                message.setMsg(listBean.getContent());
                message.setData(dataBean);
                linkedList.add(message);
            }
            // Starting at the last index means the list's last row is appended first and its first
            // row last.
            forAddMsg(linkedList, linkedList.size() - 1);
        }
    }

    /**
     * Appends one row every 500 ms, walking the index downward until it leaves the valid range.
     * For 3 rows, index 2 is added at 500 ms, 1 at 1000 ms and 0 at 1500 ms; the call with -1 then
     * returns. A null list or out-of-range start index does nothing.
     */
    public void forAddMsg(final LinkedList<ChatMultiMessage> chatMultiMessages, int pptIndex) {
        // The null test uses the short-circuit && and runs before size() is read; the two range
        // checks are joined with a non-short-circuit &.
        boolean cond = chatMultiMessages != null && ((pptIndex < chatMultiMessages.size()) & (pptIndex >= 0));
        if (!cond) return;
        int temp = pptIndex - 1;
        int finalI = pptIndex;

        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the adapter is gone when the delay ends, this row is skipped and the chain
                // stops.
                if (messageAdapter != null) {
                    LogUtils.debug("messageAdapter addData3");
                    messageAdapter.addData(chatMultiMessages.get(finalI));
                    // Offset 0 puts the new row's top edge at the top of the list, unlike the
                    // invalid-offset scrolls elsewhere.
                    layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
                    forAddMsg(chatMultiMessages, temp);
                }
            }
        }, 500);
    }

    /**
     * Appends a live row and scrolls to it. The row is dropped when the adapter has not been
     * created yet.
     */
    public void addMessage(ChatMultiMessage message) {
        if (messageAdapter != null) {
            messageAdapter.addData(message);
            layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }

    public void sendBagAllGiftData(SendBagGiftMessage sendBagGiftMessage) {
        // Only stores the message; nothing here is added to the chat list.
        this.mSendBagGiftMessage = sendBagGiftMessage;
    }
}
