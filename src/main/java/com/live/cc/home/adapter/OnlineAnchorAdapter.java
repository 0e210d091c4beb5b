package com.live.cc.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.PlatFormUserBean;

import unnamed.ImageLoader;

/**
 * One online user per row (item_online_user): avatar, name, and either "go to room" when the user
 * is in a room or "message" when not. The row opens the profile, the buttons go to the room or to
 * the chat through {@link ItemOnClickGORoom}.
 */
public class OnlineAnchorAdapter extends BaseQuickAdapter<PlatFormUserBean, BaseViewHolder> {

    private ItemOnClickGORoom itemOnClickGORoom;

    public OnlineAnchorAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setItemOnClickGORoom(ItemOnClickGORoom itemOnClickGORoom) {
        this.itemOnClickGORoom = itemOnClickGORoom;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlatFormUserBean item) {
        helper.setText(R.id.home_happy_name, item.getUser_nickname());
        ImageView avatar = helper.getView(R.id.home_happy_avater);
        if (TextUtils.isEmpty(item.getUser_avatar())) {
            avatar.setImageResource(R.drawable.default_male);
        } else {
            ImageLoader.loadAvatar(getContext(), avatar, item.getUser_avatar());
        }
        // Everyone listed here is online.
        ImageView online = helper.getView(R.id.anchor_online_imageV);
        online.setImageResource(R.drawable.shape_online);

        boolean inRoom = item.getUser_enter_room_id() != 0;
        helper.setGone(R.id.home_happy_go_room_btn, !inRoom);
        helper.setGone(R.id.home_happy_go_room_layout, !inRoom);
        helper.setGone(R.id.item_message_chat_btn, inRoom);
        helper.setGone(R.id.home_video_chat_btn, true);
        helper.setGone(R.id.home_happy_remark, true);
        helper.setGone(R.id.charm_icon, true);
        helper.setGone(R.id.level_icon, true);

        helper.getView(R.id.item_online_user_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickGORoom != null) {
                    itemOnClickGORoom.goUserInfo(item);
                }
            }
        });
        helper.getView(R.id.home_happy_go_room_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickGORoom != null) {
                    itemOnClickGORoom.gotoRoom(item);
                }
            }
        });
        helper.getView(R.id.item_message_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemOnClickGORoom != null) {
                    itemOnClickGORoom.gotoChat(item);
                }
            }
        });
    }

    public interface ItemOnClickGORoom {
        /** The user's room, or a chat when the user is in no room. */
        void gotoRoom(PlatFormUserBean item);

        void gotoChat(PlatFormUserBean item);

        void goUserInfo(PlatFormUserBean item);
    }
}
