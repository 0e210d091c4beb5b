/*
 * Shows a room's detail page and, for managers and owners, opens the room settings screen. init
 * copies the room and host data from the launching intent, builds three fragments in a fixed order
 * (details, admin control, blacklist) and shows the first. showFragment swaps between them in one
 * container by hiding the current fragment and then adding or showing the target. The title bar's
 * right action goes to onClick, which checks the role before passing intent data and stored
 * preferences on to RoomNewSettingsActivity.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.contract.activity.RoomDetailContract;
import com.live.cc.home.presenter.activity.RoomDetailPresenter;
import com.live.cc.home.views.fragment.RoomBlackManagerFragment;
import com.live.cc.home.views.fragment.RoomDetailFragment;
import com.live.cc.home.views.fragment.RoomManagerControlFragment;
import com.live.cc.im.RoomRole;
import com.live.cc.net.response.RoomDetailResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

public class RoomDetailActivity extends BaseActivity<RoomDetailPresenter> implements View.OnClickListener, RoomDetailContract.View {

    @BindView(R.id.content)
    DefaultTitleLayout title;
    private String roomName;
    private String roomOnline;
    private String hostUserId;
    private String hostUserAvatar;
    private String hostUserName;
    private String mRoomBackground;
    private String roomAvatar;
    private RoomRole role;
    private RoomDetailFragment roomDetailFragment;
    private RoomManagerControlFragment adminControlFragment;
    private RoomBlackManagerFragment blackManagerFragment;
    /**
     * The fragment now visible. It is null until the first showFragment call and is replaced on
     * every later call.
     */
    private BaseFragment currentFragment;
    private int roomType;
    private String roomCover;
    private String roomLableId;

    /**
     * Order matters: position 0 must be the detail fragment, because showFragment(0) also calls
     * its getData.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    @Override
    public RoomDetailPresenter initPresenter() {
        return new RoomDetailPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // Without an intent every field stays null and roomType stays 0, but the fragments are
        // still built and shown.
        if (intent != null) {
            roomName = intent.getStringExtra("0x032");
            roomOnline = intent.getStringExtra("0x033");
            roomAvatar = intent.getStringExtra("0x034");
            roomLableId = intent.getStringExtra("room_lable_id");
            hostUserId = intent.getStringExtra("0x035");
            hostUserAvatar = intent.getStringExtra("0x036");
            hostUserName = intent.getStringExtra("0x037");
            // If this extra is absent, role is null and onClick refuses access to settings.
            role = (RoomRole) intent.getSerializableExtra("0x038");
            roomType = intent.getIntExtra("room_type", 0);
            roomCover = intent.getStringExtra("room_default_cover");
            mRoomBackground = intent.getStringExtra("room_background");

        }
        roomDetailFragment = new RoomDetailFragment();
        // The data is handed over before the fragment is added to the container.
        roomDetailFragment.setData(roomName, roomOnline, roomCover, hostUserId, hostUserAvatar, hostUserName, role);
        adminControlFragment = new RoomManagerControlFragment();
        blackManagerFragment = new RoomBlackManagerFragment();
        fragmentList.add(roomDetailFragment);
        fragmentList.add(adminControlFragment);
        fragmentList.add(blackManagerFragment);

        showFragment(0);
        title.addRightClickListener(this);

    }

    @Override
    public void showFragment(int position) {
        // A position outside 0..2 throws IndexOutOfBoundsException from get, before the null check
        // is reached.
        BaseFragment fragment = fragmentList.get(position);
        if (fragment == null) {
            throw new NullPointerException("目标选项卡内容fragment为空");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first visit to a fragment adds it to the container, and later visits only toggle
        // visibility, so each fragment keeps its state. Example: showFragment(0) then
        // showFragment(1) adds fragment 1 and hides fragment 0. A later showFragment(0) hides 1
        // and shows 0.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fl_room_detail, fragment).commit();
        } else {
            // A fragment is only added through this method, which sets currentFragment, so
            // currentFragment is non-null in this branch.
            transaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
        if (position == 0) {
            // The details are reloaded every time the detail tab is shown, not only the first
            // time.
            roomDetailFragment.getData();
        }

    }


    @OnClick(R.id.back)
    void back() {
        onBackPressed();

    }


    @Override
    public void onClick(View v) {
        // Any other role, including null, only gets a toast.
        if (role == RoomRole.ROOM_MANAGER || role == RoomRole.ROOM_OWNER) {
            // The room detail passed in by the caller is forwarded unchanged.
            RoomDetailResponse detailResponse = (RoomDetailResponse) getIntent().getSerializableExtra("0x1112");
            Intent intent = new Intent(this, RoomNewSettingsActivity.class);
            intent.putExtra("0x1112", detailResponse);
            intent.putExtra("room_type", roomType);
            intent.putExtra("room_deta", "detai");
            // Stored preferences override the intent values, which serve only as defaults. The
            // fields are overwritten so that later clicks reuse these values.
            roomLableId = PreferenceHelper.getInstance().getString("room_lable_id", roomLableId);
            mRoomBackground = PreferenceHelper.getInstance().getString("room_background", mRoomBackground);
            intent.putExtra("room_default_cover", roomCover);
            intent.putExtra("room_background", mRoomBackground);
            intent.putExtra("room_lable_id", roomLableId);
            startActivity(intent);
        } else {
            ToastUtils.show("您没有房间设置权限");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_room_detail;
    }
}
