/*
 * Drives the home screen: a banner carousel, a horizontal strip of up to six recommended rooms, a
 * two-column grid of anchors with pull-to-refresh and load-more, and a greeting button with a
 * cooldown. HomePresenter does the loading, and its results come back through the
 * HomeContract.View callbacks, which fill the adapters and close the refresh layout's refresh or
 * load-more state. Taps on rooms or anchors join a room through RoomBaseNew. When another room is
 * already joined, the user is asked to confirm first and that room is left before the join. A
 * first-run guide highlights a recommended room and, once dismissed, may join a lead room id kept
 * in PreferenceHelper, going through the WeakHandler.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.home.adapter.HomeAnchorAdapter;
import com.live.cc.home.adapter.HomeBannerAdapter;
import com.live.cc.home.adapter.HomeForYouAdater;
import com.live.cc.home.contract.fragment.HomeContract;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.home.entity.PlatFormUserBean;
import com.live.cc.home.entity.SayHelloConfigResponse;
import com.live.cc.home.entity.SayHelloResponse;
import com.live.cc.home.presenter.fragment.HomePresenter;
import com.live.cc.home.views.activity.CreateRoomActivity;
import com.live.cc.home.views.ui.GridAddHeadItemDecoration;
import com.live.cc.home.views.ui.HorizontalItemDecoration;
import com.live.cc.home.views.ui.TeensTipPupop;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.room.entity.RoomLableBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.RotateYTransformer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.DensityHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.BaseFragment;
import unnamed.EventMessage;
import unnamed.EventBusUtils;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;
import unnamed.PreferenceHelper;
import unnamed.LogUtils;
import unnamed.Constants;
import unnamed.DateFormatUtils;
import unnamed.WeakHandler;
import unnamed.ConfirmDialog;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.shape.RectLightShape;
import zhy.com.highlight.position.OnBottomPosCallback;
import unnamed.DrawableUtils;

import zhy.com.highlight.view.HightLightView;

public class HomeFragment extends BaseFragment<HomePresenter> implements
        OnItemClickListener,
        WeakHandler.ConnectionListener,
        HomeAnchorAdapter.OnClickCallBack,
        HomeContract.View,
        OnBannerListener,
        OnRefreshListener,
        OnLoadMoreListener, OnRefreshLoadMoreListener {

    /**
     * Room picked in onItemClick. leaveRoomSuccess joins it, so it must be set before
     * presenter.leaveRoom is called.
     */
    private String mRoomId;
    @BindView(R.id.head_banner_home_main)
    Banner banner;
    private HomeBannerAdapter bannerAdapter;
    @BindView(R.id.AppFragment_AppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_tobar)
    RelativeLayout ll_tobar;
    @BindView(R.id.home_for_you)
    RecyclerView home_for_you;
    @BindView(R.id.home_hot_anchor)
    RecyclerView hotAnchorRecycleView;
    @BindView(R.id.home_happy_fresh)
    SmartRefreshLayout home_happy_fresh;
    private int mPage = 1;
    private HomeAnchorAdapter homeAnchorAdapter;
    @BindView(R.id.home_for_you_layout)
    LinearLayout home_for_you_layout;
    @BindView(R.id.happy_no_data_layout)
    RelativeLayout happy_no_data_layout;
    @BindView(R.id.btn_say_hello)
    Button sayHelloBtn;

    private PopupWindow pw;
    /**
     * Created in onCreate with this fragment as listener, so delayed messages land in handleMsg.
     */
    private WeakHandler weakHandler;
    /**
     * Overlay built by showGuideView. Its own click listener removes it.
     */
    private HighLight mHightLight;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakHandler = new WeakHandler(this);
    }

    @Override
    public void init() {
        // The for-you decoration is added once here, while the layout manager and adapter are
        // replaced on each recommend result; adding it there would stack spacing on every refresh.
        super.init();
        ViewGroup.LayoutParams params = home_for_you_layout.getLayoutParams();
        params.height = Constants.forYouHeight;
        home_for_you_layout.setLayoutParams(params);
        HorizontalItemDecoration mHorizontalItemDecoration = new HorizontalItemDecoration(6, this.getContext());
        home_for_you.addItemDecoration(mHorizontalItemDecoration);


    }

    @Override
    public void initData() {
        super.initData();

        // The banner starts with an empty list, and finishRefresh later swaps in the loaded items
        // with updateData.
        bannerAdapter = new HomeBannerAdapter(this.getContext(), new ArrayList<>());
        banner.setAdapter(bannerAdapter);
        banner.setPageTransformer(new RotateYTransformer());
        banner.setIndicatorGravity(1);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorNormalColor(Color.parseColor("#d885c9"));
        banner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
        banner.start();
        banner.setOnBannerListener(this);
        LinearLayoutManager traLayoutManager = new LinearLayoutManager(this.getContext());
        traLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Starts the first load. Banner, recommend and anchor results arrive later in the
        // callbacks below.
        presenter.refresh();

        home_happy_fresh.setOnRefreshLoadMoreListener(this);
        home_happy_fresh.setEnableRefresh(true);


        homeAnchorAdapter = new HomeAnchorAdapter(R.layout.home_anchor_item);
        homeAnchorAdapter.setOnClickCallBack(this);
        // Two columns, matching the span count of 2 given to GridAddHeadItemDecoration.
        hotAnchorRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hotAnchorRecycleView.addItemDecoration(new GridAddHeadItemDecoration(2, DensityHelper.dpToPx(10.0F), false, 0));
        hotAnchorRecycleView.setAdapter(homeAnchorAdapter);
        String todayTime = DateFormatUtils.getTodayTime(App.getContext());
        // Long.valueOf throws NumberFormatException if the returned string is not numeric.
        if (!TextUtils.isEmpty(todayTime))
            PreferenceHelper.getInstance().putLong("todaytime", Long.valueOf(todayTime));
        // The teens tip popup opens over the top activity. It closes on back press but not on an
        // outside touch, and it is destroyed once dismissed.
        if(!DateFormatUtils.isToday(PreferenceHelper.getInstance().getLong("todaytime",0l))){
            TeensTipPupop teensTipPupop = new TeensTipPupop(ActivityStack.getTopActivity());
            new XPopup.Builder(ActivityStack.getTopActivity())
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(true)
                    .hasShadowBg(true)
                    .asCustom(teensTipPupop)
                    .show();
        }
    }

    public void getPlatFormUserInfo(int pageNum, int pageSize) {
        presenter.getHomeHotAnchor(pageNum, pageSize);
    }

    /**
     * Acts only when the adapter holds no items. Clearing the data first lets the inflated empty
     * layout show in place of the grid.
     */
    private void setEmptyView() {
        if (homeAnchorAdapter != null && homeAnchorAdapter.getData().size() == 0) {
            homeAnchorAdapter.setNewInstance(null);
            View emptyView = getLayoutInflater().inflate(R.layout.common_empty_layout, null);
            homeAnchorAdapter.setEmptyView(emptyView);
        }
    }



    @Override
    public int setLayoutRes() {
        return R.layout.fragment_home;
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void finishRefresh(List<HomeBannerResponse> data) {
        // With no banner items, the whole top bar is hidden and the refresh is closed as failed.
        // Otherwise the carousel is filled and the refresh closes as a success.
        if (data == null || data.size() <= 0) {
            ll_tobar.setVisibility(View.GONE);
            home_happy_fresh.finishRefresh(false);
        } else {
            ll_tobar.setVisibility(View.VISIBLE);
            bannerAdapter.updateData(data);
            home_happy_fresh.finishRefresh(true);
        }

    }

    @Override
    public void hasCreateRoomPermission(CheckCreateResponse response) {
        // A null open flag shows an error toast. A flag of "N" opens CreateRoomActivity with the
        // whole response. Any other flag joins the existing room, but only when id, category and
        // type are all present; otherwise nothing happens.
        if (response.getRoom_open_flg() != null) {
            if (response.getRoom_open_flg().equals("N")) {
                startActivity(new Intent(activity, CreateRoomActivity.class).putExtra("0x031", response));
            } else if (response.getRoom_id() != null && response.getRoom_category() != null && response.getRoom_type() != null) {
                RoomBaseNew.getInstance().joinRoom(response.getRoom_id());
            }
        } else {
            ToastUtils.show("房间号错误");
        }
    }

    @Override
    public void getRoomLable(List<RoomLableBean> data) {
        // The label list itself is not used. It only triggers page 1 of the recommended list for
        // the label id held in a string resource.
        presenter.getRecommendList(1, getString(R.string.room_lable_recommend_id));
    }

    @Override
    public void getRecommendListSuccess(List<HomeRoomResponse> data) {
        List<HomeRoomResponse> responses = new ArrayList<>();
        // data.size() throws if the presenter passes null.
        if (data.size() > 0) {
            // Views can be null here if the response arrives after unbind has cleared the bound
            // fields.
            if (home_for_you_layout != null) {
                home_for_you_layout.setVisibility(View.VISIBLE);
            }
            // Caps the strip at six rooms: a list of 9 keeps its first 6, and a list of 4 is used
            // whole.
            if (data.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    responses.add(data.get(i));
                }
            } else {
                responses.addAll(data);
            }
            HomeForYouAdater forYouAdater = new HomeForYouAdater(R.layout.for_you_item, responses);
            LinearLayoutManager traLayoutManager = new LinearLayoutManager(getContext());
            traLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (home_for_you != null) {
                home_for_you.setLayoutManager(traLayoutManager);
                home_for_you.setAdapter(forYouAdater);
            }
            forYouAdater.setOnItemClickListener(this);
            forYouAdater.setOnItemGuideListener(new HomeForYouAdater.OnItemGuideListener() {
                @Override
                public void setHomeGuide(View view,int index,String id) {
                    // Posting defers the guide until the item view's queue runs, so the highlight
                    // works on a view that is already laid out.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            String roomId = PreferenceHelper.getInstance().getString("lead_room_id","0");
                            // "1" (the default) means the guide has not yet been dismissed, and
                            // showGuideView's click listener sets it to "0". After that, an
                            // auto-join happens only when is_guide is 1 and the stored id is a
                            // positive number.
                            if (PreferenceHelper.getInstance().getString("is_new_user_home_guide","1").equals("1")){
                                showGuideView(index,roomId);
                            }else{
                                // Integer.parseInt throws on a non-numeric stored id.
                                if (PreferenceHelper.getInstance().getInt("is_guide",0) == 1&&!TextUtils.isEmpty(roomId)&&Integer.parseInt(roomId) > 0){
                                    // The stored id is reset to "0" before joining, so later guide
                                    // callbacks do not join again.
                                    PreferenceHelper.getInstance().putString("lead_room_id","0");
                                    RoomBaseNew.getInstance().joinRoom(roomId);
                                }
                            }
                        }
                    });

                }
            });
        } else {
            if (home_for_you_layout != null) {
                home_for_you_layout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void finishHotAnchorRefresh(List<HomeAnchorBean> data, boolean refresh) {
        // A failed request brings null. A null or empty page leaves any existing items in place,
        // because setEmptyView only acts on an empty adapter.
        if (data != null && data.size() > 0) {
            LogUtils.debug("finishHotAnchorRefresh data.size():" + data.size());
            // setNewInstance replaces the whole grid, so a refresh drops earlier pages.
            homeAnchorAdapter.setNewInstance(data);
        } else {
            setEmptyView();
        }


        if (refresh) {
            home_happy_fresh.finishRefresh();
        } else {
            // refresh false closes the refresh and also marks the list as having no more data,
            // which stops further load-more.
            home_happy_fresh.finishRefreshWithNoMoreData();
        }

    }

    @Override
    public void finishLoadMore(List<HomeRoomResponse> data, boolean refresh) {

    }

    @Override
    public void finishHotAnchorLoadMore(List<HomeAnchorBean> data, boolean refresh) {
        // A null page marks the load-more as failed and leaves the grid untouched.
        if (data == null) {
            home_happy_fresh.finishLoadMore(false);
        } else {
            // The flag only picks how the load-more closes; the page is appended in both cases.
            // For example, false with 3 items appends them and then disables further load-more.
            if (refresh) {
                home_happy_fresh.finishLoadMore(true);
            } else {
                home_happy_fresh.finishLoadMoreWithNoMoreData();
            }
            homeAnchorAdapter.addData(data);
        }

    }


    @Override
    public void getUserInfoSuccess(UserInfoResponse response) {

    }


    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Sent when the new-user guide is dismissed
            case 12:
                String roomId = msg.getData().getString("roomID");
                // The id comes from the Bundle built in showGuideView's click listener.
                RoomBaseNew.getInstance().joinRoom(roomId);
                break;
        }
    }

    private OnChildChangeListener onChildChangeListener;

    @Override
    public void leaveRoomSuccess() {
        // Pairs with the confirm dialog in onItemClick, which leaves the current room through the
        // presenter; mRoomId is the room chosen there.
        RoomBaseNew.getInstance().joinRoom(mRoomId);
    }

    @Override
    public void getSayHelloConfigSuccess(SayHelloConfigResponse response) {
        // The button is shown only for anchors. A positive remaining cooldown (say 120 seconds)
        // shows the countdown and starts the presenter's timer. With no cooldown the greeting is
        // offered only when isShowHelloBtn is 1; otherwise the button is hidden.
        if (response.getIsAnchor() == 1) {
            sayHelloBtn.setVisibility(View.VISIBLE);
            if (response.getRestSecond() > 0) {
                showCountDown(response.getRestSecond());
                presenter.startCountDown(response.getRestSecond());
            } else if (response.getIsShowHelloBtn() == 1) {
                showSayHello();
            } else {
                sayHelloBtn.setVisibility(View.GONE);
            }
        } else {
            sayHelloBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void sayHelloSuccess(SayHelloResponse response) {
        // A negative remaining time falls back to 300 seconds, so -1 gives a 300-second cooldown.
        // Zero passes through unchanged.
        if (response.getRestSecond() < 0) {
            response.setRestSecond(300);
        }

        showCountDown(response.getRestSecond());
        presenter.startCountDown(response.getRestSecond());
    }

    @Override
    public void countDownTime(boolean show, int time) {
        // show only sets the enabled state. When time reaches 0 or below, showSayHello enables the
        // button whatever show was.
        sayHelloBtn.setEnabled(show);
        if (time > 0) {
            showCountDown(time);
        } else {
            showSayHello();
        }
    }

    private void showSayHello() {
        sayHelloBtn.setEnabled(true);
        sayHelloBtn.setText("一键打招呼");

        Drawable drawable = DrawableUtils.getDrawable(getContext(), R.drawable.ic_say_hello);
        // setCompoundDrawables draws using the drawable's current bounds, so they are set to its
        // minimum size first; without bounds the icon would not show at its size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        sayHelloBtn.setCompoundDrawables(drawable, null, null, null);
    }

    private void showCountDown(int time) {
        // Clears the icon and disables the button, so it cannot be pressed until countDownTime or
        // showSayHello enables it.
        sayHelloBtn.setText(DateFormatUtils.formatDuration(time));
        sayHelloBtn.setCompoundDrawables(null, null, null, null);
        sayHelloBtn.setEnabled(false);
    }

    @Override
    public void clickItem(HomeAnchorBean data) {
        // Only an anchor who is in a room and is not the current user leads to a join. Everyone
        // else, including the user's own card, opens the profile page.
        if (data.getIsInRoom() == 1 && !UserManager.getInstance().getUserId().equals(data.getUserId())) {
            String roomId = String.valueOf(data.getUserEnterRoomId());
            String currentRoomID = RoomBaseNew.getInstance().getRoomId();

            // With no current room, or when the anchor is in the room already joined, the join is
            // direct. Any other room needs confirmation first.
            if (TextUtils.isEmpty(currentRoomID) || roomId.equals(currentRoomID)) {
                RoomBaseNew.getInstance().joinRoom(roomId);
            } else {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setMessage("会退出当前房间，确定吗？");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Leaves through ApiFactory directly, not the presenter. On success the
                        // Zego publishing and room login are ended, the minimized state and room
                        // id are reset and event 11114 is posted, all before the new join.
                        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                            @Override
                            public void success() {
                                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                                ZGManager.getInstance().loginOutRoom();
                                RoomBaseNew.getInstance().setMinimize(false);
                                RoomBaseNew.getInstance().setRoomId();
                                EventBusUtils.post(new EventMessage(11114));
                                RoomBaseNew.getInstance().joinRoom(roomId);
                            }
                        });
                    }
                });
                dialog.show();
            }

        } else {
            Intent intent = new Intent(activity, PersonalActivity.class);
            // The user id is passed as a string under the "0x001" key.
            intent.putExtra("0x001", String.valueOf(data.getUserId()));
            startActivity(intent);
        }
    }

    @Override
    public void clickEnterRoom(HomeAnchorBean data) {

    }

    @Override
    public void clickMessageChat(HomeAnchorBean data) {


    }


    @Override
    public void clickVideoChat(HomeAnchorBean data) {
        // Calling yourself only shows a toast; any other user starts a video chat from the host
        // activity.
        if (UserManager.getInstance().getUserId().equals(data.getUserId())) {
            ToastUtils.show("对着镜子说话就行啦~");
        } else {
            VideoChatManager.getInstance().startVideoChat(getActivity(), data.getUserId());
        }
    }

    public void setData(List<PlatFormUserBean> beans) {

    }

    public void setOnChildChangeListener(OnChildChangeListener onChildChangeListener) {
        this.onChildChangeListener = onChildChangeListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The for-you adapter holds HomeRoomResponse items, so the cast matches the adapter set up
        // in getRecommendListSuccess.
        HomeRoomResponse entity = (HomeRoomResponse) adapter.getItem(position);
        // The host must be a MainActivity or null, or the cast throws; a null host does nothing.
        MainActivity mainActivity = (MainActivity) getActivity();
        mRoomId = entity.getRoom_id();
        if (mainActivity != null) {
            if (!TextUtils.isEmpty(RoomBaseNew.getInstance().getRoomId())) {
                // A null or empty current room id joins directly in the else branch
                if (!TextUtils.isEmpty(RoomBaseNew.getInstance().getRoomId())) {
                    if (RoomBaseNew.getInstance().getRoomId().equals(entity.getRoom_id())) {
                        RoomBaseNew.getInstance().joinRoom(mRoomId);
                    } else {
                        ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setMessage("会退出当前房间，确定吗？");
                        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void confirm() {
                                presenter.leaveRoom(RoomBaseNew.getInstance().getRoomId());
                            }
                        });
                        dialog.show();
                    }
                }
            } else {
                RoomBaseNew.getInstance().joinRoom(mRoomId);
            }
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // The carousel runs only while the fragment is started, and onStop stops it.
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        // Reads the item by position from bannerAdapter rather than from the data argument. An
        // empty href does nothing.
        String url = bannerAdapter.getData(position).getHref();
        String title = bannerAdapter.getData(position).getTitle();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this.getContext(), WebviewActivity.class);
            intent.putExtra("BANNER_URL", url);
            intent.putExtra("BANNER_TITLE", title);
            // Together with the URL and title, this tells WebviewActivity what to load.
            intent.putExtra("BANNER_TYPE", "1");
            startActivity(intent);
        }

    }

    @OnClick(R.id.more_btn)
    public void onMoreOnclick() {
        // Handled by whatever subscribes to event 111256 on the event bus; this fragment only
        // posts it.
        EventBusUtils.post(new EventMessage(111256));
    }

    @OnClick(R.id.btn_say_hello)
    public void onClickSayHello() {
        // The result comes back in sayHelloSuccess, which starts the cooldown.
        presenter.sayHello();
    }


    interface OnChildChangeListener {
        void setIndex(String ch, int index);
    }

    public void showGuideView(int index, String roomId) {
        // The guide highlights the target given by index with a rectangle and shows the
        // foryou_view_guide tip below it. The show, next and remove callbacks are left empty.
        mHightLight = new HighLight(getActivity()).intercept(false).autoRemove(true).addHighLight(index, R.layout.foryou_view_guide,
                new OnBottomPosCallback(), new RectLightShape()).setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
            @Override
            public void onRemove() {

            }
        }).setOnShowCallback(new HighLightInterface.OnShowCallback() {
            @Override
            public void onShow(HightLightView view) {

            }
        }).setOnNextCallback(new HighLightInterface.OnNextCallback() {
            @Override
            public void onNext(HightLightView highlightView, View view, View tipView) {

            }
        });
        mHightLight.show();
        mHightLight.getHightLightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the lead room after the new-user guide is dismissed
                if (PreferenceHelper.getInstance().getString("is_new_user_home_guide","1").equals("1")){
                    String room_id = PreferenceHelper.getInstance().getString("lead_room_id","0");
                    if (!TextUtils.isEmpty(room_id)&&Integer.parseInt(room_id) > 0){
                        // The join is sent through the handler, not made here, so it runs after
                        // this click handler finishes, once the prefs are written and the overlay
                        // is removed.
                        Message message=weakHandler.obtainMessage();
                        message.what=12;
                        Bundle bundle=new Bundle();
                        bundle.putString("roomID",room_id);
                        message.setData(bundle);
                        weakHandler.sendMessageDelayed(message, 1);
                    }
                }
                // Marks the guide as done and clears is_guide, so setHomeGuide neither shows the
                // guide nor auto-joins again.
                PreferenceHelper.getInstance().putString("is_new_user_home_guide","0");
                PreferenceHelper.getInstance().putInt("is_guide",0);
                mHightLight.remove();
            }
        });
    }
}
