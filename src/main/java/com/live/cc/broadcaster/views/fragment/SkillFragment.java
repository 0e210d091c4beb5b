/*
 * Shows the profile tab of a user's page: labels, the gift wall count, the room the user is in and
 * a video call button. The data normally comes from PersonalActivity through dataListener, which
 * is registered in onAttach; if it is not there when the view is built, createView() fetches it
 * itself and keeps the result only if the page's data has still not arrived. onPersonalDataReady()
 * stores the data and calls show() once the views exist, and the click handlers read the same
 * stored data. Video calls go to the host through SkillListener, which is cleared on detach.
 */
package com.live.cc.broadcaster.views.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.broadcaster.views.activity.PersonalGiftListActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.PersonalResponse;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityPresenter;
import unnamed.BaseFragment;
import unnamed.TabItem;

/**
 * The "profile" tab of a user's page: their labels, their gift wall (opens the whole wall), the
 * room they are in (tap to join it) and, for an anchor, a video call button. It takes the page's
 * data from PersonalActivity each time the page loads, and loads it itself when it is created
 * after the first load.
 */
public class SkillFragment extends BaseFragment<ActivityPresenter> implements TabItem {

    /**
     * The host page; a video call goes through it.
     */
    public interface SkillListener {
        /**
         * Called when the video button is tapped while the fragment is attached to a host that
         * implements this interface.
         */
        void onVideoCallRequested();
    }

    private SkillListener skillListener;
    /**
     * Registered with the page. A field rather than an implemented interface, because the page
     * itself implements SkillListener.
     */
    private final PersonalActivity.PersonalDataListener dataListener = this::onPersonalDataReady;
    /**
     * The latest personal data, from the page or from this fragment's own request; null until one
     * of them arrives.
     */
    private PersonalResponse data;
    /**
     * The viewed user's id, compared with the signed-in user's to hide the video button on one's
     * own page.
     */
    private String userId;
    private TagFlowLayout labelView;
    private TextView giftWallView;
    private TextView roomView;
    private TextView videoView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The video callback is taken only from a host that implements the interface; otherwise
        // the button does nothing.
        if (context instanceof SkillListener) {
            skillListener = (SkillListener) context;
        }
        if (context instanceof PersonalActivity) {
            ((PersonalActivity) context).setDataListener(dataListener);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        skillListener = null;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_skill;
    }

    @Override
    public ActivityPresenter initPresenter() {
        return new ActivityPresenter(activity);
    }

    @Override
    public void createView(View view) {
        labelView = view.findViewById(R.id.tfl_label_skill);
        giftWallView = view.findViewById(R.id.tv_gift_wall_skill);
        roomView = view.findViewById(R.id.tv_room_skill);
        videoView = view.findViewById(R.id.btn_video_skill);
        giftWallView.setOnClickListener(v -> openGiftWall());
        roomView.setOnClickListener(v -> joinRoom());
        videoView.setOnClickListener(v -> {
            if (skillListener != null) {
                skillListener.onVideoCallRequested();
            }
        });
        // If the page's data came in before the view existed, it is shown now; otherwise the
        // fragment requests it with the user id from the activity's "0x001" extra.
        if (data != null) {
            show();
        } else if (getActivity() != null) {
            String id = getActivity().getIntent().getStringExtra("0x001");
            ApiFactory.getInstance().getPersonalData(id, new BaseEntityObserver<PersonalResponse>() {
                @Override
                protected void success(PersonalResponse response) {
                    // The data == null check lets data that the page delivered while this request
                    // was running win over this reply.
                    if (response != null && data == null) {
                        onPersonalDataReady(response, null, id);
                    }
                }
            });
        }
    }

    /**
     * The room type argument is ignored here, and the fragment's own request passes null for it.
     */
    private void onPersonalDataReady(PersonalResponse data, String roomType, String userId) {
        this.data = data;
        this.userId = userId;
        // giftWallView is set only in createView(), so before that the data is just stored and
        // createView() shows it.
        if (giftWallView != null) {
            show();
        }
    }

    /**
     * Needs data to be set and the views to be bound; both callers make sure of that first.
     */
    private void show() {
        List<PersonalResponse.BelowDetailBean.GiftWall.Gift> gifts = gifts();
        giftWallView.setText("礼物墙 (" + gifts.size() + ")");

        PersonalResponse.DetailBean detail = data.getDetail();
        String label = detail == null ? null : detail.getAnchor_label();
        // Labels are split on a literal "|": "a|b" gives two tags, and a missing or empty label
        // gives none, which hides the row.
        List<String> labels = TextUtils.isEmpty(label) ? new ArrayList<>() : Arrays.asList(label.split("\\|"));
        labelView.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_flow_item, parent, false);
                tag.setText(item);
                tag.setBackgroundResource(R.drawable.bg_personal_label);
                return tag;
            }
        });
        labelView.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
        String roomId = detail == null ? null : detail.getUser_enter_room_id();
        // As with search results, an empty room id or "0" means the user is in no room, and the
        // row is hidden.
        if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
            String roomName = data.getBelow_detail() != null && data.getBelow_detail().getEnter_room() != null
                    ? data.getBelow_detail().getEnter_room().getRoom_name() : null;
            // The room name is shown when present, and the room id otherwise.
            roomView.setText("正在房间: " + (TextUtils.isEmpty(roomName) ? roomId : roomName));
            roomView.setVisibility(View.VISIBLE);
        } else {
            roomView.setVisibility(View.GONE);
        }

        boolean anchor = detail != null && "Y".equals(detail.getAnchor_certification_flg());
        boolean ownPage = UserManager.getInstance().getUserId().equals(userId);
        // The button is shown only for a certified anchor ("Y") on someone else's page, unless the
        // audit config sets video status 0.
        boolean videoOff = App.auditConfig != null && App.auditConfig.getVideoStatus() == 0;
        videoView.setVisibility(anchor && !ownPage && !videoOff ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns an empty list when any link from the data down to the gift list is missing, so
     * callers can count without null checks.
     */
    private List<PersonalResponse.BelowDetailBean.GiftWall.Gift> gifts() {
        if (data == null || data.getBelow_detail() == null || data.getBelow_detail().getGift_wall() == null
                || data.getBelow_detail().getGift_wall().getList() == null) {
            return new ArrayList<>();
        }
        return data.getBelow_detail().getGift_wall().getList();
    }

    private void openGiftWall() {
        if (data == null || getActivity() == null) {
            return;
        }
        // Copying into an ArrayList gives a Serializable value for the extra, and its size goes
        // along under "0x004".
        ArrayList<PersonalResponse.BelowDetailBean.GiftWall.Gift> gifts = new ArrayList<>(gifts());
        Intent intent = new Intent(getActivity(), PersonalGiftListActivity.class);
        intent.putExtra("0x002", gifts);
        intent.putExtra("0x004", gifts.size());
        startActivity(intent);
    }

    private void joinRoom() {
        // The room row is visible only when show() found a real room id, so taps normally come
        // only then.
        if (data == null || data.getDetail() == null) {
            return;
        }
        RoomBaseNew.getInstance().joinRoom(data.getDetail().getUser_enter_room_id());
    }

    @Override
    public int getTabIcons() {
        // This tab has no icon or indicator resource, so both methods return 0.
        return 0;
    }

    @Override
    public int getTabIndicators() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.fragment_title_profile;
    }
}
