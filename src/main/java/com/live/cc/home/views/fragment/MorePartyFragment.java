/*
 * Shows the party home screen: a tab strip over a pager of room-category pages, plus an add button
 * that creates or enters the user's room. On init, the presenter's refresh fetches the category
 * labels. getRoomLable then builds the pages and tab titles from them, selects the recommend tab
 * and asks for its first recommend page. The add button goes through clickAdd, which may first
 * leave the current room. The presenter's permission check then calls back hasCreateRoomPermission
 * to open the room creator or join a room, with room state kept in the RoomBaseNew singleton.
 */
package com.live.cc.home.views.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.activity.MorePartyContract;
import com.live.cc.home.entity.MorePartyJoinBean;
import com.live.cc.home.views.activity.CreateRoomActivity;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckCreateResponse;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.live.cc.room.entity.RoomLableBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.BaseFragment;
import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import unnamed.LogUtils;
import unnamed.RoomPagerAdapter;
import unnamed.TabItem;
import unnamed.ToastUtils;
import unnamed.ViewPagerTabAdapter;
import unnamed.WeakHandler;

/**
 * Acts as a main-screen tab item, as the view side of the party contract, and as a banner click
 * listener whose handler does nothing.
 */
public class MorePartyFragment extends BaseFragment<MorePartyPresenter> implements TabItem, WeakHandler.ConnectionListener, MorePartyContract.View, OnBannerListener {

    @BindView(R.id.indicator_broadcaster)
    MagicIndicator indicator;

    @BindView(R.id.vp_broadcaster_main)
    ViewPager viewPager;


    // 指示器标签适配器
    private ViewPagerTabAdapter indicatorAdapter;
    /**
     * Receives the label id and position of each newly selected page; while it is null, page
     * changes are not reported.
     */
    private HomeFragment.OnChildChangeListener onChildChangeListener;

    /**
     * Page order for both the pager adapter and the selection callback: collection first,
     * recommend second, then the server labels, with more last.
     */
    List<RoomLableBean> roomLableBeans = new ArrayList<>();


    @Override
    public MorePartyPresenter initPresenter() {
        return new MorePartyPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        // Loads labels and join-chat data; getRoomLable runs only when the label request succeeds.
        presenter.refresh();
    }



    @Override
    public int setLayoutRes() {
        return R.layout.more_party_fragment;
    }


    @Override
    public View getHomeHeadView(){
        // Inflated without a parent, so the caller must attach it.
        return LayoutInflater.from(activity).inflate(R.layout.layout_head_home_main, null);
    }

    @Override
    public void OnBannerClick(Object data, int i) {
    }

    /**
     * 有开房权限时的处理
     */
    @Override
    public void hasCreateRoomPermission(CheckCreateResponse response) {
        // A null open flag is treated as a bad room and only shows an error toast.
        if (response.getRoom_open_flg() != null) {
            if (response.getRoom_open_flg().equals("N")) {
                // Flag N opens the room creator, passing the whole response as an extra.
                startActivity(new Intent(activity, CreateRoomActivity.class).putExtra("0x031", response));

            } else {
                // Any other flag joins the existing room, but only when id, category and type are
                // all present; otherwise nothing happens.
                if (response.getRoom_id() != null && response.getRoom_category() != null && response.getRoom_type() != null) {
                    RoomBaseNew.getInstance().joinRoom(response.getRoom_id());
                }
            }
        } else {
            ToastUtils.show("房间号错误");
        }
    }

    @Override
    public void getLiveRoomJoinChatSuccess(MorePartyJoinBean data) {

    }

    /**
     * 初始化首页房间列表
     */
    @Override
    public void getRoomLable(List<RoomLableBean> beans) {

        // Cleared first so that repeated label loads do not stack duplicate pages.
        roomLableBeans.clear();

        RoomLableBean myFocusLable = new RoomLableBean();
        myFocusLable.setId("collection");
        myFocusLable.setName(getString(R.string.collection_text));
        RoomLableBean recommendLable = new RoomLableBean();
        recommendLable.setId(getString(R.string.room_lable_recommend_id));
        recommendLable.setName(getString(R.string.recommend_text));
        roomLableBeans.add(myFocusLable);
        roomLableBeans.add(recommendLable);

        RoomLableBean moreLable = new RoomLableBean();
        moreLable.setId(getString(R.string.room_labl_more_id));
        moreLable.setName(getString(R.string.more_text));
        // The more label is appended to the caller's list, so beans must be non-null and mutable.
        // For example, three server labels give six pages: collection, recommend, the three
        // labels, then more.
        beans.add(moreLable);

        roomLableBeans.addAll(beans);

        // 添加指示器数据
        List<String> indicatorStrings = new ArrayList<>();
        // 添加我的关注和推荐

        indicatorStrings.add(getString(R.string.collection_text));
        indicatorStrings.add(getString(R.string.recommend_text));

        // Titles follow the same order as roomLableBeans, so tab i names page i.
        for (int i = 0; i < beans.size(); i++) {
            RoomLableBean bean = beans.get(i);
            indicatorStrings.add(bean.getName());
        }

        // The adapter and the navigator below are both rebuilt on every call, so the tab titles
        // always match the pages.
        viewPager.setAdapter(new RoomPagerAdapter(getChildFragmentManager(), roomLableBeans));
        indicatorAdapter = null;

        if(indicatorAdapter == null) {

            indicatorAdapter = new ViewPagerTabAdapter(indicatorStrings, viewPager);
            CommonNavigator navigator = new CommonNavigator(activity);
            navigator.setScrollPivotX(0.8f);
            navigator.setAdapter(indicatorAdapter);
            indicator.setNavigator(navigator);
            // This selection of page 0 is replaced by the selection of page 1 further down.
            viewPager.setCurrentItem(0);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(indicator);
            indicatorHelper.attachMagicIndicator(indicator);
            indicatorHelper.handlePageSelected(0);

            ViewPagerHelper.bind(indicator, viewPager);

        }

        // The pager ends on index 1, the recommend page, whose room list is requested at the end
        // of this method.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check avoids lookups before labels exist; position indexes
                // roomLableBeans directly because tabs and pages share one order.
                if (roomLableBeans.size() > 0 && onChildChangeListener != null) {
                    onChildChangeListener.setIndex(roomLableBeans.get(position).getId(), position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(indicator);
        indicatorHelper.attachMagicIndicator(indicator);
        // Moves the indicator highlight to tab 1 to match the pager.
        indicatorHelper.handlePageSelected(1);

        ViewPagerHelper.bind(indicator, viewPager);

        // Requests page 1 of the recommend label; the result reaches getRecommendListSuccess.
        presenter.getRecommendList(1,getString(R.string.room_lable_recommend_id));
    }

    @Override
    public void finishRefresh(List<HomeBannerResponse> homeBannerResponse) {
        // Null comes from the presenter's error path; only the first banner's link is logged.
        if (homeBannerResponse != null && homeBannerResponse.size()>0){
            LogUtils.debug("banner 1 : " + homeBannerResponse.get(0).getHref());
        }
    }

    // 推荐房间
    @Override
    public void getRecommendListSuccess(List<HomeRoomResponse> recommendResponse) {
    }

    @Override
    public void finishLoadMore(List<HomeRoomResponse> recommendResponse, boolean bResult) {
    }

    @OnClick(R.id.iv_add_home)
    void clickAdd() {
        // A non-null room id means the user is currently in a room.
        if (RoomBaseNew.getInstance().getRoomId() != null) {
            String userNum = UserManager.getInstance().getUserNum();
            // The room is the user's own when its id equals the user number, and it is re-entered
            // instead of left.
            if (RoomBaseNew.getInstance().getRoomId().equals(userNum)) {// 自己房间
                RoomBaseNew.getInstance().joinRoom(userNum);
            } else {

                final ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setMessage("是否退出当前房间?");
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // Local teardown waits for the leave request to succeed; if the request
                        // fails, none of the steps below run.
                        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new BaseObserver() {
                            @Override
                            public void success() {
                                // Stops publishing and logs out of the Zego room, then clears the
                                // minimized flag and the room id so that later checks see no
                                // current room.
                                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();

                                ZGManager.getInstance().loginOutRoom();
                                RoomBaseNew.getInstance().setMinimize(false);
                                RoomBaseNew.getInstance().setRoomId();
                                EventBusUtils.post(new EventMessage(11114));

                                // The permission check runs only after leaving, so creating or
                                // joining starts from no room.
                                presenter.checkCreateRoomPermission();
                            }
                        });
                    }
                });
                dialog.show();

            }
        } else {
            // When not in a room, the flow goes straight to the permission check, which calls back
            // hasCreateRoomPermission.
            presenter.checkCreateRoomPermission();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
        }
    }

    public void getLiveRoomJoinChat(){
        presenter.getLiveRoomJoinChat();
    }


    /**
     * 当前标签的索引
     */
    public int getTabIndex() {
        // Read from a static field on MainActivity, not from this instance.
        return MainActivity.partyTabIndex;
    }

    @Override
    public int getTitleResId() {
        return R.string.fragment_title_audio;
    }

    @Override
    public int getTabIcons() {
        return R.drawable.check_main_party;
    }

    @Override
    public int getTabIndicators() {
        return R.color.color_333333;
    }
}
