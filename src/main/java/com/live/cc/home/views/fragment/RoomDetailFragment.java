/*
 * Shows a room's summary and its admin and blacklist counts, using data given to setData and two
 * presenter requests. setData must run before init, since init reads those fields to fill the
 * header and host views. init then requests both lists through getData, and the presenter answers
 * through showAdminList and showDisableList. The admin and blacklist rows switch the activity's
 * page after checking the stored role.
 */
package com.live.cc.home.views.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.contract.fragment.RoomDetailContract;
import com.live.cc.home.presenter.fragment.RoomDetailPresenter;
import com.live.cc.home.views.activity.RoomDetailActivity;
import com.live.cc.im.RoomRole;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.SearchUserResponse;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

/**
 * Page 0 of RoomDetailActivity: the room (cover, name, id, online count), its host, and the
 * admins and blacklist with their counts. The owner opens the admins page, the owner and admins
 * open the blacklist page.
 */
public class RoomDetailFragment extends BaseFragment<RoomDetailPresenter> implements RoomDetailContract.View {

    private String roomName;
    private String roomOnline;
    private String roomCover;
    private String hostUserId;
    private String hostUserAvatar;
    private String hostUserName;
    /**
     * The viewer's role in the room; it decides which management pages open.
     */
    private RoomRole role;

    private TextView adminCount;
    private TextView blackCount;
    private AvatarAdapter adminAdapter;

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_room_detail;
    }

    @Override
    public RoomDetailPresenter initPresenter() {
        return new RoomDetailPresenter(this);
    }

    /** The room as the room page knows it; called before the page is shown. */
    public void setData(String roomName, String roomOnline, String roomCover, String hostUserId,
                        String hostUserAvatar, String hostUserName, RoomRole role) {
        this.roomName = roomName;
        this.roomOnline = roomOnline;
        this.roomCover = roomCover;
        this.hostUserId = hostUserId;
        this.hostUserAvatar = hostUserAvatar;
        this.hostUserName = hostUserName;
        this.role = role;
    }

    @Override
    protected void init() {
        super.init();
        View root = getContentView();
        ((TextView) root.findViewById(R.id.room_detail_name)).setText(roomName);
        ((TextView) root.findViewById(R.id.room_detail_id)).setText("ID: " + RoomBaseNew.getInstance().getRoomId());
        ((TextView) root.findViewById(R.id.room_detail_online)).setText((TextUtils.isEmpty(roomOnline) ? "0" : roomOnline) + " online");
        // Without a cover URL the layout's default image stays.
        if (!TextUtils.isEmpty(roomCover)) {
            ImageLoader.load(getContext(), (ImageView) root.findViewById(R.id.room_detail_cover), roomCover);
        }
        // An empty host id and "0" both mean no host; for example, "0" shows "No host" and skips
        // the avatar.
        boolean hasHost = !TextUtils.isEmpty(hostUserId) && !"0".equals(hostUserId);
        ((TextView) root.findViewById(R.id.room_detail_host_name)).setText(hasHost && hostUserName != null ? hostUserName : "No host");
        // The avatar loads only for a present host who has an avatar URL.
        if (hasHost && !TextUtils.isEmpty(hostUserAvatar)) {
            ImageLoader.loadAvatar(getContext(), (ImageView) root.findViewById(R.id.room_detail_host_avatar), hostUserAvatar);
        }
        adminCount = root.findViewById(R.id.room_detail_admin_count);
        blackCount = root.findViewById(R.id.room_detail_black_count);
        RecyclerView admins = root.findViewById(R.id.room_detail_admin_list);
        // Admins appear as a horizontal strip of avatars.
        admins.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adminAdapter = new AvatarAdapter();
        admins.setAdapter(adminAdapter);

        root.findViewById(R.id.room_detail_admin_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the owner may open page 1; anyone else gets a toast.
                if (role == RoomRole.ROOM_OWNER) {
                    showPage(1);
                } else {
                    ToastUtils.show("Only the room owner can set admins");
                }
            }
        });
        root.findViewById(R.id.room_detail_black_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner and admins may open page 2.
                if (role == RoomRole.ROOM_OWNER || role == RoomRole.ROOM_MANAGER) {
                    showPage(2);
                } else {
                    ToastUtils.show("You cannot manage the blacklist");
                }
            }
        });
        // Counts are loaded each time the page is built.
        getData();
    }

    /**
     * Does nothing when another activity hosts the fragment.
     */
    private void showPage(int position) {
        if (getActivity() instanceof RoomDetailActivity) {
            ((RoomDetailActivity) getActivity()).showFragment(position);
        }
    }

    /** Loads the admins and the blacklist again; before the page exists there is nothing to do. */
    public void getData() {
        if (presenter == null) {
            return;
        }
        // The room id comes from the room singleton, not from setData.
        String roomId = RoomBaseNew.getInstance().getRoomId();
        presenter.getAdminList(roomId);
        presenter.getDisableList(roomId);
    }

    @Override
    public void showAdminList(List<SearchUserResponse> list) {
        // Views are assigned in init; a reply that arrives earlier is dropped.
        if (adminAdapter == null) {
            return;
        }
        adminAdapter.setList(list);
        // The count is the list size; for example, three admins show "3 >" and a null list shows
        // "0 >".
        adminCount.setText((list == null ? 0 : list.size()) + " >");
    }

    @Override
    public void showDisableList(List<SearchUserResponse> list) {
        if (blackCount == null) {
            return;
        }
        // Only the count is shown here; the blacklist's members appear on page 2.
        blackCount.setText((list == null ? 0 : list.size()) + " >");
    }

    private static class AvatarAdapter extends BaseQuickAdapter<SearchUserResponse, BaseViewHolder> {
        AvatarAdapter() {
            super(R.layout.item_room_detail_avatar);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SearchUserResponse item) {
            // Each cell shows only the user's avatar.
            ImageLoader.loadAvatar(getContext(), (ImageView) helper.getView(R.id.room_detail_avatar), item.getUser_avatar());
        }
    }
}
