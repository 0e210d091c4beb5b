package com.live.cc.main.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.collection.SparseArrayCompat;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.CustomViewPager;
import com.live.cc.baselibrary.widget.SlidingTabLayout;
import com.live.cc.broadcaster.entity.FloatWindowBean;
import com.live.cc.home.entity.ClearSystemUnreadBean;
import com.live.cc.home.entity.SystemGiftListBean;
import com.live.cc.home.entity.UpdateVersionBean;
import com.live.cc.home.views.activity.SpecialOfferActivity;
import com.live.cc.home.views.fragment.HomeTabFragment;
import com.live.cc.home.views.fragment.MorePartyFragment;
import com.live.cc.im.SessionMessageEntity;
import com.live.cc.manager.download.database.GiftInfoDbHelper;
import com.live.cc.manager.float_window.FloatWindowManager;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.views.fragment.MessageTabFragment;
import com.live.cc.mine.views.fragment.MineFragment;
import com.live.cc.net.response.UserInfoResponse;

import unnamed.EventMessage;
import unnamed.MainPresenter;
import unnamed.TabItem;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;

/**
 * The main screen: four tabs (home, party, messages, me) in a pager that only the tab bar moves,
 * the unread dot on the messages tab, and the special-offer and free-video buttons. Its presenter
 * logs in to IM, sets up Zego, checks for a new version and loads the gift list.
 */
public class MainActivity extends BaseActivity<MainPresenter> {

    /** Tab keys; the pager shows the tabs in this order. */
    public static int homeTabIndex = 0;
    public static int partyTabIndex = 1;
    public static int messageTabIndex = 2;
    public static int mineTabIndex = 3;

    // Bound by MainActivity_ViewBinding.
    ImageView img_special_charge;
    ImageView imgFreeVideo;
    CustomViewPager viewPager;
    SlidingTabLayout tab;

    private TabPagerAdapter tabPagerAdapter;
    /** Unread messages shown as the dot on the messages tab. */
    private int unreadCount;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        SparseArrayCompat<TabItem> tabs = new SparseArrayCompat<>();
        tabs.put(homeTabIndex, new HomeTabFragment());
        tabs.put(partyTabIndex, new MorePartyFragment());
        tabs.put(messageTabIndex, new MessageTabFragment());
        tabs.put(mineTabIndex, new MineFragment());
        tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabs);
        // All tabs stay alive, so switching back does not reload them.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(tabPagerAdapter);

        tab.setTabViewIds(R.layout.main_tab_item, R.id.main_tab_title, R.id.main_tab_icon, R.id.main_tab_badge);
        tab.setDistributeEvenly(true);
        tab.setIcons(tabPagerAdapter.getTabIcons());
        tab.setViewPager(viewPager);
        viewPager.setCurrentItem(homeTabIndex);

        presenter.loadHomeData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            // Posted by the message list after the system notices were read.
            case 111261:
                presenter.clearSystemUnread();
                break;
            // Posted after a chat was read; the data is the peer's user id.
            case 111260:
                presenter.clearUnread(String.valueOf(event.getData()));
                break;
            // Posted by ImManager for a big or rare egg prize: its banner, over the screen in front.
            case 103108:
                FloatWindowManager.getInstance().showPop((FloatWindowBean) event.getData(), this);
                break;
            default:
                break;
        }
    }

    /** Opens the special-offer screen. */
    void specialBtn() {
        startActivity(new Intent(this, SpecialOfferActivity.class));
    }

    /** Asks for a free random video chat. */
    void clickFreeVideo() {
        presenter.startVideoChat();
    }

    public void incrementUnreadCount() {
        unreadCount++;
        showUnread();
    }

    public void onSessionMessageReceived(SessionMessageEntity entity) {
        // The copy of the user's own message is not unread.
        if (!UserManager.getInstance().getUserId().equals(entity.getData().getFrom_account().getUser_id())) {
            incrementUnreadCount();
        }
    }

    public void onUserInfoLoaded(UserInfoResponse response) {
        UserManager.getInstance().saveUserInfo(response);
    }

    /** The server answers a clear with the unread count left. */
    public void onSystemUnreadCleared(ClearSystemUnreadBean bean) {
        if (bean != null) {
            unreadCount = bean.getMsgnum();
            showUnread();
        }
    }

    public void onSystemUnreadClearedAlt(ClearSystemUnreadBean bean) {
        onSystemUnreadCleared(bean);
    }

    /** The free video request was accepted; the call screen opens when the peer answers over IM. */
    public void onMatchFound() {
        ToastUtils.show("Matching, please wait");
    }

    /** Keeps the gift list so gift messages can show names and pictures. */
    public void onGiftListLoaded(SystemGiftListBean bean) {
        if (bean != null && bean.getList() != null) {
            GiftInfoDbHelper.getInstance().saveInfoList(bean.getList());
        }
    }

    /** The server sends a version only when there is one to download. */
    public void onUpdateVersion(UpdateVersionBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getDownload_url())) {
            return;
        }
        Intent intent = new Intent(this, UpdateVersionActivity.class);
        intent.putExtra("UpdateVersionBean", bean);
        startActivity(intent);
    }

    private void showUnread() {
        if (unreadCount < 0) {
            unreadCount = 0;
        }
        tab.setBadgeVisible(messageTabIndex, unreadCount);
    }
}
