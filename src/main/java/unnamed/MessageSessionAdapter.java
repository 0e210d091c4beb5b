/*
 * Binds chat messages into a RecyclerView through BaseDelegateMultiAdapter: it picks a layout per
 * row from who sent the message, then fills that layout according to the message's type string.
 * Rows from the current user show the avatar from UserManager. Rows from the other party show
 * otherAvatar and open that sender's profile when the avatar is tapped. In the user's own rows,
 * tapping an image or video opens MediaPreviewActivity and tapping a red packet opens
 * RedPecketInfoActivity. In the other party's rows, a red packet tap goes through
 * onRedPacketClick. On both sides, tapping a call record starts a video chat with targetUserId.
 * Every row ends by showing or hiding its date label.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.message.views.activity.MediaPreviewActivity;
import com.live.cc.message.views.activity.RedPecketInfoActivity;
import com.live.cc.message.views.popup.OpenRedPacketPopup;
import com.live.cc.net.response.MessageSessionResponse;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class MessageSessionAdapter extends BaseDelegateMultiAdapter<MessageSessionResponse, BaseViewHolder> {


    /**
     * Avatar URL shown on every row from the other party; rows from the current user read their
     * avatar from UserManager instead.
     */
    private String otherAvatar;
    /**
     * User id handed to VideoChatManager whenever a call record row is tapped, whichever side sent
     * that record.
     */
    private String targetUserId;

    public MessageSessionAdapter(List<MessageSessionResponse> data, String avatar, String targetUserId) {
        super(data);
        BaseMultiTypeDelegate<MessageSessionResponse> multiTypeDelegate;
        this.otherAvatar = avatar;
        this.targetUserId = targetUserId;
        // item types: 36 = own message, 35 = other party's message, 37 = gift
        multiTypeDelegate = new BaseMultiTypeDelegate<MessageSessionResponse>() {
            @Override
            public int getItemType(List<? extends MessageSessionResponse> list, int position) {
                // Compares the sender id with the logged-in user's id. equals is called on the
                // sender id, so each message needs a non-null sender id. Example: sender "1001"
                // with current user "1001" gives 36; any other sender gives 35.
                if (list.get(position).getSend_user_id().equals(UserManager.getInstance().getUserId())) {
                    return 36;
                }
                return 35;
            }
        };
        setMultiTypeDelegate(multiTypeDelegate);
        // Layouts are keyed by the same numbers getItemType returns, so a new row kind needs both
        // a return value there and an addItemType entry here.
        multiTypeDelegate
                .addItemType(36, R.layout.layout_message_session_me)
                .addItemType(35, R.layout.layout_message_session_other)
                .addItemType(37, R.layout.layout_message_session_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSessionResponse item) {
        // All binding goes through convertMessage, which returns early for a null item.
        convertMessage(helper, item);
    }

    protected void convertMessage(BaseViewHolder helper, MessageSessionResponse item) {
        if (item == null) return;
        // Each branch reads the content text view of its own layout (tv_content_session_me here,
        // tv_content_session_other below), while the media, red packet and status views use the
        // same ids in both branches.
        if (helper.getItemViewType() == 36) {
            //我自己 消息
            ImageLoader.loadAvatar(getContext(),
                    (ImageView) helper.getView(R.id.iv_avatar_session_me),
                    UserManager.getInstance().getAvatar());

            TextView tv_content = helper.getView(R.id.tv_content_session_me);
            /**视频和图片*/
            ImageView img_content_img = helper.getView(R.id.img_content_img);
            FrameLayout fra_media = helper.getView(R.id.fra_media);
            ImageView img_play = helper.getView(R.id.img_play);
            FrameLayout fl_red_pack = helper.getView(R.id.fl_red_pack);
            TextView tv_status = helper.getView(R.id.tv_status);
            ImageView iv_red_packet_status = helper.getView(R.id.iv_red_packet_status);
            // Rows are recycled, so a click handler left by an earlier call record row is cleared
            // before the type switch; only the video_chat case sets a new one.
            tv_content.setOnClickListener(null);

            // A null type skips the switch, and so does a type string not listed below; in both
            // cases the row's views stay as they were.
            if (item.getType() != null)
                switch (item.getType()) {
                    case "gift":

                        /******礼物*****/
                        img_content_img.setVisibility(View.GONE);
                        fra_media.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        fl_red_pack.setVisibility(View.GONE);
                        tv_content.setVisibility(View.VISIBLE);
                        // Removes any camera icon that a recycled call record row may have left on
                        // the text view.
                        tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        TextViewHelper.setEmojiText(tv_content, item.getContent(), false);
                        break;

                    case "video_chat":
                        // Without extra data, the raw content is shown as emoji text instead of a
                        // formatted call status.
                        if (item.getExtra() != null) {
                            img_content_img.setVisibility(View.GONE);
                            fra_media.setVisibility(View.GONE);
                            img_play.setVisibility(View.GONE);
                            fl_red_pack.setVisibility(View.GONE);
                            String status = item.getExtra().getStatus();
                            long duration = item.getExtra().getDuration();
                            // Example: status "4" with duration 65 becomes the ended-call text
                            // followed by DateFormatUtils.formatDuration(65).
                            tv_content.setText(formatCallStatus(status, duration));
                        } else
                            TextViewHelper.setEmojiText(tv_content, item.getContent(), false);

                        tv_content.setVisibility(View.VISIBLE);
                        // Own rows use the white camera icon; the other party's rows use the gray
                        // one.
                        tv_content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mine_white_camera, 0, 0, 0);
                        tv_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The call starts from the topmost activity in ActivityStack
                                // rather than from the adapter's context.
                                VideoChatManager.getInstance().startVideoChat(ActivityStack.getTopActivity(), targetUserId);
                            }
                        });


                        break;
                    //文本消息
                    case "word":
                        img_content_img.setVisibility(View.GONE);
                        fra_media.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        fl_red_pack.setVisibility(View.GONE);
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        TextViewHelper.setEmojiText(tv_content, item.getContent(), false);
                        break;

                    //红包消息
                    case "redbag":
                        fra_media.setVisibility(View.GONE);
                        tv_content.setVisibility(View.GONE);
                        fl_red_pack.setVisibility(View.VISIBLE);
                        // getExtra() must be non-null here. A null bag status leaves the status
                        // image and text untouched. "1" and "2" both use red_packet_n_bg, with the
                        // draw text and the expired text respectively. Any other value uses
                        // red_packet_p_bg with empty text.
                        if (item.getExtra().getBag_status() != null) {
                            if (item.getExtra().getBag_status().equals("1")) {
                                iv_red_packet_status.setImageResource(R.mipmap.red_packet_n_bg);
                                tv_status.setText(getContext().getString(R.string.draw_text));
                            } else if (item.getExtra().getBag_status().equals("2")) {
                                iv_red_packet_status.setImageResource(R.mipmap.red_packet_n_bg);
                                tv_status.setText(getContext().getString(R.string.expired_text));
                            } else {
                                iv_red_packet_status.setImageResource(R.mipmap.red_packet_p_bg);
                                tv_status.setText("");
                            }
                        }
                        // In the user's own rows, a red packet tap always opens the detail screen,
                        // whatever its status.
                        fl_red_pack.setOnClickListener((v) -> {
                            openRedPacketInfo(item, v);
                        });
                        break;
                    //图片消息
                    case "image":
                        tv_content.setVisibility(View.GONE);
                        img_content_img.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.GONE);
                        fra_media.setVisibility(View.VISIBLE);
                        // The content string is handed straight to ImageLoader as the image
                        // source.
                        ImageLoader.load(getContext(), img_content_img, item.getContent());
                        fl_red_pack.setVisibility(View.GONE);
                        // The tap opens MediaPreviewActivity with the same content string used for
                        // the thumbnail.
                        fra_media.setOnClickListener((v) -> {
                            previewImage(item, v);
                        });
                        break;
                    //视频消息
                    case "video":
                        tv_content.setVisibility(View.GONE);
                        img_content_img.setVisibility(View.VISIBLE);
                        fra_media.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.VISIBLE);
                        fl_red_pack.setVisibility(View.GONE);
                        // The video content string is parsed into a Uri and loaded by Glide into
                        // the thumbnail ImageView, using App.getContext() rather than the
                        // adapter's context, with img_play made visible.
                        Uri uriVideo = Uri.parse(item.getContent());
                        Glide.with(App.getContext()).load(uriVideo).into(img_content_img);
                        fra_media.setOnClickListener((v) -> {
                            previewVideo(item, v);
                        });
                        break;
                }

        } else if (helper.getItemViewType() == 35) {
            //对方消息

            ImageLoader.loadAvatar(getContext(),
                    (ImageView) helper.getView(R.id.iv_avatar_session_other),
                    otherAvatar);
            //点击头像事件
            ((ImageView) helper.getView(R.id.iv_avatar_session_other)).setOnClickListener((v) -> {
                // Only the other party's avatar is tappable; the tap opens that sender's profile.
                openUserProfile(item, v);
            });

            TextView tv_content = helper.getView(R.id.tv_content_session_other);
            /**视频和图片*/
            ImageView img_content_img = helper.getView(R.id.img_content_img);
            FrameLayout fra_media = helper.getView(R.id.fra_media);
            ImageView img_play = helper.getView(R.id.img_play);
            FrameLayout fl_red_pack = helper.getView(R.id.fl_red_pack);
            TextView tv_status = helper.getView(R.id.tv_status);
            ImageView iv_red_packet_status = helper.getView(R.id.iv_red_packet_status);
            tv_content.setOnClickListener(null);

            if (item.getType() != null) {
                switch (item.getType()) {
                    case "gift":

                        /******礼物*****/
                        img_content_img.setVisibility(View.GONE);
                        fra_media.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        tv_content.setVisibility(View.VISIBLE);
                        fl_red_pack.setVisibility(View.GONE);

                        tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        TextViewHelper.setEmojiText(tv_content, item.getContent(), false);
                        break;
                    case "video_chat":
                        if (item.getExtra() != null) {
                            img_content_img.setVisibility(View.GONE);
                            fra_media.setVisibility(View.GONE);
                            img_play.setVisibility(View.GONE);
                            fl_red_pack.setVisibility(View.GONE);
                            tv_content.setVisibility(View.VISIBLE);

                            String status = item.getExtra().getStatus();
                            long duration = item.getExtra().getDuration();
                            tv_content.setText(formatCallStatus(status, duration));
                        } else
                            TextViewHelper.setEmojiText(tv_content, item.getContent(), false);

                        // The gray camera icon marks call records from the other party.
                        tv_content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_other_gray_camera, 0, 0, 0);
                        tv_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //发起视频
                                VideoChatManager.getInstance().startVideoChat(ActivityStack.getTopActivity(), targetUserId);
                            }
                        });


                        break;
                    case "word":
                        img_content_img.setVisibility(View.GONE);
                        fra_media.setVisibility(View.GONE);
                        img_play.setVisibility(View.GONE);
                        tv_content.setVisibility(View.VISIBLE);
                        fl_red_pack.setVisibility(View.GONE);
                        tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        TextViewHelper.setEmojiText(tv_content, item.getContent(), false);
                        break;


                    case "redbag":
                        Log.d("convert()", "getBag_status()=" + item.getExtra().getBag_status());
                        fra_media.setVisibility(View.GONE);
                        tv_content.setVisibility(View.GONE);
                        fl_red_pack.setVisibility(View.VISIBLE);
                        // The bag status must be non-null here, since equals is called on it
                        // directly. "1" shows red_packet_n_bg with the draw text, and "0" shows
                        // red_packet_p_bg with no text. Every other value, including "2", shows
                        // red_packet_n_bg with the expired text.
                        if (item.getExtra().getBag_status().equals("1")) {
                            iv_red_packet_status.setImageResource(R.mipmap.red_packet_n_bg);
                            tv_status.setText(getContext().getString(R.string.draw_text));
                        } else if (item.getExtra().getBag_status().equals("0")) {
                            iv_red_packet_status.setImageResource(R.mipmap.red_packet_p_bg);
                            tv_status.setText("");
                        } else {
                            iv_red_packet_status.setImageResource(R.mipmap.red_packet_n_bg);
                            tv_status.setText(getContext().getString(R.string.expired_text));
                        }

                        fl_red_pack.setOnClickListener((v) -> {
                            // Routes by status in onRedPacketClick instead of always opening the
                            // detail screen.
                            onRedPacketClick(item, v);
                        });
                        break;

                    case "image":
                        tv_content.setVisibility(View.GONE);
                        img_content_img.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.GONE);
                        fra_media.setVisibility(View.VISIBLE);
                        // Images and videos from the other party get no tap handler, so they open
                        // no preview.
                        ImageLoader.load(getContext(), img_content_img, item.getContent());
                        fl_red_pack.setVisibility(View.GONE);
                        break;

                    case "video":
                        tv_content.setVisibility(View.GONE);
                        img_content_img.setVisibility(View.VISIBLE);
                        fra_media.setVisibility(View.VISIBLE);
                        img_play.setVisibility(View.VISIBLE);
                        fl_red_pack.setVisibility(View.GONE);
                        Uri uriVideo = Uri.parse(item.getContent());
                        Glide.with(App.getContext()).load(uriVideo).into(img_content_img);


                        break;
                }
            }
        } else if (helper.getItemViewType() == 37) {
            // Gift rows show description and value only when both are non-empty. Otherwise the raw
            // content fills the description, and the value view is left as it was.
            if (!TextUtils.isEmpty(item.getGiftDescription()) && !TextUtils.isEmpty(item.getGiftValue())) {
                helper
                        .setText(R.id.tv_gift_description, item.getGiftDescription())
                        .setText(R.id.tv_gift_value, item.getGiftValue());
            } else {
                helper.setText(R.id.tv_gift_description, item.getContent());
            }

        }

        // A date of 0 hides the date label; any other value is shown through
        // DateFormatUtils.formatTime. This runs after every view type's branch.
        if (item.getDate() != 0) {
            helper.setGone(R.id.tv_date_session_message, false);
            helper.setText(R.id.tv_date_session_message, DateFormatUtils.formatTime(item.getDate()));
        } else {
            helper.setGone(R.id.tv_date_session_message, true);
        }
    }

    /**
     * Opens MediaPreviewActivity in video mode with the message content as the media URL; the
     * clicked view is not used.
     */
    private void previewVideo(MessageSessionResponse item, View v) {
        Intent intent = new Intent(getContext(), MediaPreviewActivity.class);
        intent.putExtra("mediaType", MediaPreviewActivity.MEDIA_TYPE_VIDEO);
        intent.putExtra("mediaUrl", item.getContent());

        getContext().startActivity(intent);
    }

    /**
     * Same as previewVideo, but with the image media type.
     */
    private void previewImage(MessageSessionResponse item, View v) {
        Intent intent = new Intent(getContext(), MediaPreviewActivity.class);
        intent.putExtra("mediaType", MediaPreviewActivity.MEDIA_TYPE_IMAGE);
        intent.putExtra("mediaUrl", item.getContent());

        getContext().startActivity(intent);
    }

    /**
     * Opens the red packet detail screen, keyed by the red bag id from the message's extra data.
     */
    private void openRedPacketInfo(MessageSessionResponse item, View v) {
        Intent intent = new Intent(getContext(), RedPecketInfoActivity.class);
        intent.putExtra("red_bag_id", item.getExtra().getRedbag_id());
        getContext().startActivity(intent);
    }

    private void openUserProfile(MessageSessionResponse item, View v) {
        Intent intent = new Intent(getContext(), PersonalActivity.class);
        // The sender id travels under the extra key "0x001".
        intent.putExtra("0x001", item.getSend_user_id());
        getContext().startActivity(intent);
    }

    private void onRedPacketClick(MessageSessionResponse item, View v) {
        // Status "1" opens the detail screen, as own rows do; any other status, such as "0" or
        // "2", opens OpenRedPacketPopup for this message. The popup closes with Back but not with
        // a touch outside, and it is destroyed when dismissed.
        if (item.getExtra().getBag_status().equals("1")) {
            //红包领取详情
            Intent intent = new Intent(getContext(), RedPecketInfoActivity.class);
            intent.putExtra("red_bag_id", item.getExtra().getRedbag_id());
            getContext().startActivity(intent);
        } else {
            //红包打开弹窗
            new XPopup.Builder(getContext())
                    .isRequestFocus(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new OpenRedPacketPopup(getContext(), item))
                    .show();

        }

    }

    private String formatCallStatus(String status, long duration) {
        String ret;
        // Maps the call status code to display text: "0" awaiting answer, "1" rejected, "2"
        // cancelled, "3" and "6" network error with the call cut off, "4" and "7" ended plus the
        // formatted duration, "5" in progress, and "8" unanswered. Any other code gets the generic
        // video call label. A null status throws NullPointerException, as any String switch does.
        switch (status) {
            default:
                ret = "视频通话";
                break;
            case "0":
                ret = "待接听";
                break;
            case "1":
                ret = "通话已拒绝";
                break;
            case "2":
                ret = "通话已取消";
                break;
            case "7":
            case "4":
                // duration is read only for codes 4 and 7.
                ret = "通话已结束，时长" + DateFormatUtils.formatDuration(duration);
                break;
            case "5":
                ret = "通话中";
                break;
            case "3":
            case "6":
                ret = "网络异常，通话中断";
                break;
            case "8":
                ret = "通话无人接听";
                break;
        }
        return ret;
    }

}
