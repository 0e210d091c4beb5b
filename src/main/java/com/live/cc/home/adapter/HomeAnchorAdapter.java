/*
 * Binds each anchor bean to a list row: nickname, avatar, charm and rich level icons, an
 * online-status dot, and one of three action areas (enter room, video chat or message chat). The
 * action area is chosen from the in-room flag, the user status, the video-chat flag and whether
 * the anchor is the signed-in user. Click listeners are attached inside convert only while a
 * callback is set, and each one hands the bound bean to that callback. Rows are recycled, so most
 * views get an explicit visibility on every bind rather than relying on the layout default.
 */
package com.live.cc.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.HomeAnchorBean;
import com.live.cc.manager.user.UserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ImageLoader;

public class HomeAnchorAdapter extends BaseQuickAdapter<HomeAnchorBean, BaseViewHolder> {

    /**
     * When this is null at bind time, convert attaches no click listeners to the row.
     */
    private OnClickCallBack onClickCallBack;

    /**
     * Listeners are attached in convert, so only rows bound after this call pick up the callback.
     */
    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * The row layout must contain every view id that convert looks up, or getView fails for the
     * missing id.
     */
    public HomeAnchorAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * Runs for each visible row, and again on recycle, so each branch sets state both ways instead
     * of assuming a fresh view.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeAnchorBean bean) {
        helper.setText(R.id.home_happy_name, bean.getUserNickname());

        String url = bean.getUserAvatar();
        // A null or empty avatar URL hides the avatar view instead of loading it.
        if (TextUtils.isEmpty(url)) {
            helper.setGone(R.id.home_happy_avater, true);
        } else {
            helper.setGone(R.id.home_happy_avater, false);
            ImageLoader.loadAvatar(getContext(), (ImageView)helper.getView(R.id.home_happy_avater), url);
        }

        // When charm or rich is null, nothing is loaded and the icon is cleared.
        if(bean.getCharm()!=null){
            ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.charm_icon), bean.getCharm().getImage());
        }else{
            ImageLoader.clear(getContext(), (ImageView) helper.getView(R.id.charm_icon));
        }
        if(bean.getRich()!=null){
            ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.level_icon), bean.getRich().getImage());
        }else{
            ImageLoader.clear(getContext(), (ImageView) helper.getView(R.id.level_icon));
        }

        ImageView online =  helper.getView(R.id.anchor_online_imageV);
        // Forced visible on every bind because the drawable below is always replaced.
        online.setVisibility(View.VISIBLE);
        // Status 0 shows the offline dot. Any other status shows the active dot when the
        // video-chat flag is 1 and the online dot otherwise, e.g. status 1 with video-chat 1 gives
        // shape_active.
        if(bean.getUserStatus() == 0){
            online.setImageResource(R.drawable.shape_offline);
        }else{
            if(bean.getIsVideoChat()==1){
                online.setImageResource(R.drawable.shape_active);
            }else{
                online.setImageResource(R.drawable.shape_online);
            }
        }

        if (bean.getIsInRoom() == 0) {
            helper.setGone(R.id.home_happy_go_room_btn, true);
        } else {
            helper.setGone(R.id.home_happy_go_room_btn, false);
        }


        if(bean.getIsInRoom() == 1){
            helper.getView(R.id.home_happy_go_room_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_message_chat_btn).setVisibility(View.GONE);
            helper.getView(R.id.home_video_chat_btn).setVisibility(View.GONE);
            helper.getView(R.id.home_happy_go_room_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.home_happy_remark).setVisibility(View.GONE);

            // The label image loads only for a non-empty URL. The label text and colour are set
            // only when the colour string is present, and it is trimmed before Color.parseColor.
            if(bean.getRoomLabel()!=null){
                if(!TextUtils.isEmpty(bean.getRoomLabel().getIn_room_image())){
                    ImageLoader.load(getContext(), helper.getView(R.id.home_happy_go_img),bean.getRoomLabel().getIn_room_image());
                }

                TextView labelTextV = helper.getView(R.id.home_happy_go_label);
                if(!TextUtils.isEmpty(bean.getRoomLabel().getIn_room_bg_color())){
                    labelTextV.setTextColor(Color.parseColor(bean.getRoomLabel().getIn_room_bg_color().trim()));
                    labelTextV.setText(bean.getRoomLabel().getIn_room_text());
                }
            }
        }else{
            helper.getView(R.id.home_happy_go_room_btn).setVisibility(View.GONE);
            // The message button replaces video chat when the anchor is in a video chat, offline,
            // or is the signed-in user. Both branches show the intro text.
            if(bean.getIsVideoChat() == 1 || bean.getUserStatus() == 0 || UserManager.getInstance().getUserId().equals(bean.getUserId())){
                helper.getView(R.id.item_message_chat_btn).setVisibility(View.VISIBLE);
                helper.getView(R.id.home_video_chat_btn).setVisibility(View.GONE);
                helper.getView(R.id.home_happy_go_room_layout).setVisibility(View.GONE);
                helper.getView(R.id.home_happy_remark).setVisibility(View.VISIBLE);
                helper.setText(R.id.home_happy_remark, bean.getUserIntro());
            }else{
                helper.getView(R.id.home_video_chat_btn).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_message_chat_btn).setVisibility(View.GONE);
                helper.getView(R.id.home_happy_go_room_layout).setVisibility(View.GONE);
                helper.getView(R.id.home_happy_remark).setVisibility(View.VISIBLE);
                helper.setText(R.id.home_happy_remark, bean.getUserIntro());
            }
        }



        // Each listener captures this row's bean, so a recycled row rebinds it to the new item.
        if(onClickCallBack!=null){
            helper.getView(R.id.item_online_user_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCallBack.clickItem(bean);
                }
            });

            helper.getView(R.id.home_video_chat_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCallBack.clickVideoChat(bean);
                }
            });
            helper.getView(R.id.home_happy_go_room_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCallBack.clickEnterRoom(bean);
                }
            });
            helper.getView(R.id.item_message_chat_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCallBack.clickMessageChat(bean);
                }
            });

        }

    }


    /**
     * Four click events, each receiving the bean of the row that was tapped.
     */
    public interface OnClickCallBack{
        void clickItem(HomeAnchorBean bean);
        void clickVideoChat(HomeAnchorBean bean);
        void clickEnterRoom(HomeAnchorBean bean);
        void clickMessageChat(HomeAnchorBean bean);
    }

}
