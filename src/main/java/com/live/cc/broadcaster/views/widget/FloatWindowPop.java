/*
 * Shows a banner popup for a FloatWindowBean that slides in from the right and out to the left,
 * with its look chosen by the bean's floatType. onCreateContentView inflates the layout, caches
 * its child views and schedules DismissRunnable on a Handler for 4000 ms later. setWindowBean then
 * writes into those cached views, so it relies on the lookup having run first. For types 3 and 5
 * the content view gets a click handler that calls switchRoom. switchRoom joins the bean's room
 * directly, or, when a different room is active, asks for confirmation, leaves through the API and
 * then joins. The delayed dismiss passes whichever bean was set last to FloatWindowHelper.
 */
package com.live.cc.broadcaster.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.FloatWindowBean;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.widget.ScaleImageView;
import com.opensource.svgaplayer.SVGAImageView;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ActivityStack;
import unnamed.ConfirmDialog;
import unnamed.DrawableUtils;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.FloatWindowHelper;
import unnamed.ImageLoader;
import unnamed.LogUtils;

/**
 * 浮窗礼物
 */
public class FloatWindowPop extends BasePopupWindow {
    /**
     * Root view inflated from R.layout.float_window. Types 3 and 5 attach their click handler to
     * it.
     */
    private View contentView;
    /**
     * Created in onCreateContentView on the calling thread. It runs DismissRunnable once, 4000 ms
     * after the content view is built.
     */
    private Handler handler;
    private DismissRunnable dismissRunnable;
    /**
     * The bean most recently passed to setWindowBean. The click handler and DismissRunnable read
     * it when they run, not when they were set up. It stays null until setWindowBean is called.
     */
    private FloatWindowBean windowBean;

    private LinearLayout itemLayout;
    private ImageView fromAvatar;
    private ImageView toAvatar;
    private ScaleImageView giftLogView;
    private TextView fromNickName;
    private TextView toNickName;
    private TextView contentText;
    private SVGAImageView giftSvgView;
    private FrameLayout giftFrame;

    public FloatWindowPop(Context context) {
        super(context);
        // The underlying PopupWindow takes no key focus and receives no touch events.
        getPopupWindow().setFocusable(false);
        getPopupWindow().setTouchable(false);
        // A colour of 0 is fully transparent as ARGB, so no coloured backdrop is drawn behind the
        // banner.
        setBackgroundColor(0);
    }

    /**
     * Fills the views for floatType 1, 2, 3, 5, 6 or 7. Any other type leaves them as they are.
     * The constructor assigns the views. Each case changes only the views it
     * names, and nothing is reset between calls.
     */
    public void setWindowBean(FloatWindowBean windowBean) {
        LogUtils.log("FloatWindowPop setWindowBean type:" + windowBean.floatType);
        this.windowBean = windowBean;
        switch (windowBean.floatType) {
            // Magic-ball prize, for example: sender A, prize B and num 3 show 恭喜 A, 在魔法球中获得 B and
            // x3, with no receiver avatar.
            case 2:
                toNickName.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                giftLogView.setVisibility(View.VISIBLE);
                fromNickName.setText("恭喜 " + windowBean.fromUserNickName);
                toNickName.setText("在魔法球中获得 " + windowBean.name);
                contentText.setText("x" + windowBean.num);
                contentText.setTextColor(Color.parseColor("#ffffff"));

                ImageLoader.load(fromAvatar, windowBean.fromUserAvatarUrl);
                ImageLoader.load(getContext(), giftLogView, windowBean.giftLog);
                // Types 3, 5 and 6 set toAvatar VISIBLE on this shared instance, so this case has
                // to hide it explicitly.
                toAvatar.setVisibility(View.GONE);
                itemLayout.setBackgroundResource(R.drawable.iv_pupop_new_window_bg);
                break;
            // Gift-sent banner: sender and receiver names and avatars, the bean's content text and
            // the downloaded gift image.
            case 3:
                toAvatar.setVisibility(View.VISIBLE);
                toNickName.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                giftLogView.setVisibility(View.VISIBLE);
                fromNickName.setText(windowBean.fromUserNickName);
                toNickName.setText(windowBean.toUserNickName);
                itemLayout.setBackgroundResource(R.drawable.send_gift_screen_bg);
                contentText.setText(windowBean.content);

                ImageLoader.load(fromAvatar, windowBean.fromUserAvatarUrl);
                ImageLoader.load(toAvatar, windowBean.toUserAvatarUrl);
                ImageLoader.load(getContext(), giftLogView, windowBean.giftLog);
                // This listener only has to be non-null. With a null one, setViewClickListener
                // below attaches no click handler at all.
                setViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, contentView);
                break;
            // Whole-bag gift: contentText is hidden, the receiver name gets the 倾囊相送于 prefix, and
            // a fixed local icon replaces the downloaded gift image.
            case 5:
                LogUtils.log("FloatWindowPop setWindowBean all bag:");
                contentText.setVisibility(View.GONE);
                toAvatar.setVisibility(View.VISIBLE);
                toNickName.setVisibility(View.VISIBLE);
                giftLogView.setVisibility(View.VISIBLE);
                fromNickName.setText(windowBean.fromUserNickName);
                toNickName.setText("倾囊相送于 " + windowBean.toUserNickName);
                itemLayout.setBackgroundResource(R.drawable.send_all_bag_gift_bg);

                ImageLoader.load(fromAvatar, windowBean.fromUserAvatarUrl);
                ImageLoader.load(toAvatar, windowBean.toUserAvatarUrl);
                giftLogView.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.send_bag_all_icon));
                // As in type 3, the empty listener only makes setViewClickListener attach its own
                // handler. Once attached it stays on contentView after later calls, but it acts
                // only while floatType is 3 or 5.
                setViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, contentView);
                break;
            // Lucky-bag banner: the same fields as type 3 with a different background. This case
            // adds no click handler.
            case 6:
                toAvatar.setVisibility(View.VISIBLE);
                toNickName.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                giftLogView.setVisibility(View.VISIBLE);
                fromNickName.setText(windowBean.fromUserNickName);
                toNickName.setText(windowBean.toUserNickName);
                itemLayout.setBackgroundResource(R.drawable.screen_lucky_bag_bg);
                contentText.setText(windowBean.content);

                ImageLoader.load(fromAvatar, windowBean.fromUserAvatarUrl);
                ImageLoader.load(toAvatar, windowBean.toUserAvatarUrl);
                Log.d("imgGiftLog", windowBean.giftLog + "= windowBean.giftLog");
                ImageLoader.load(getContext(), giftLogView, windowBean.giftLog);
                break;
            // Tree-planting prize: the same shape as type 2, with the 普天同庆! and 在种树中获得 prefixes
            // and its own background.
            case 7:
                toNickName.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                giftLogView.setVisibility(View.VISIBLE);
                fromNickName.setText("普天同庆! " + windowBean.fromUserNickName);
                toNickName.setText("在种树中获得 " + windowBean.name);
                contentText.setText("x" + windowBean.num);
                contentText.setTextColor(Color.parseColor("#ffffff"));

                ImageLoader.load(fromAvatar, windowBean.fromUserAvatarUrl);
                ImageLoader.load(getContext(), giftLogView, windowBean.giftLog);
                toAvatar.setVisibility(View.GONE);
                itemLayout.setBackgroundResource(R.drawable.screen_tree_bg);
                break;
            // Coin banner: toAvatar gets ic_hammer_coin as its background instead of a loaded
            // image. Its visibility and the visibility of contentText are left as the previous
            // call set them.
            case 1:
                fromNickName.setText(windowBean.fromUserNickName);
                toNickName.setVisibility(View.GONE);
                contentText.setText(windowBean.content);

                toAvatar.setBackgroundResource(R.drawable.ic_hammer_coin);
                giftLogView.setVisibility(View.GONE);
                itemLayout.setBackgroundResource(R.drawable.float_coin_bg);
                ImageLoader.load(fromAvatar, windowBean.fromUserAvatarUrl);
                contentText.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }

    /**
     * Overrides the BasePopupWindow method. Null entries in views are skipped. Each remaining view
     * gets a new handler of its own.
     */
    @Override
    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View v : views) {
            if (v != null && listener != null) {
                // The given listener is ignored; clicks switch to the bean's room for gift types 3 and 5
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // floatType is read at click time, so a later setWindowBean call changes
                        // what an existing handler does.
                        if (windowBean.floatType == 3
                                || windowBean.floatType == 5) {
                            switchRoom(windowBean);
                        }
                    }
                });
            }
        }
    }

    /**
     * Besides inflating and caching views, this starts the dismiss countdown. The time therefore
     * runs from view creation, not from when show() is called.
     */
    @Override
    public View onCreateContentView() {
        // new Handler() binds to the calling thread's Looper, so it must run on a thread that has
        // one.
        dismissRunnable = new DismissRunnable();
        handler = new Handler();
        contentView = createPopupById(R.layout.float_window);

        itemLayout = (LinearLayout) contentView.findViewById(R.id.float_item);
        fromAvatar = (ImageView) contentView.findViewById(R.id.float_from_img);
        toAvatar = (ImageView) contentView.findViewById(R.id.float_to_img);
        giftLogView = (ScaleImageView) contentView.findViewById(R.id.float_gift_log);
        fromNickName = (TextView) contentView.findViewById(R.id.float_from_nickName);
        toNickName = (TextView) contentView.findViewById(R.id.float_to_nickName);
        contentText = (TextView) contentView.findViewById(R.id.float_content);
        giftSvgView = (SVGAImageView) contentView.findViewById(R.id.float_gift_svg);
        giftFrame = (FrameLayout) contentView.findViewById(R.id.gift_framelayout);

        // For example, if the popup is shown right after creation, the 3000 ms enter animation
        // leaves about 1000 ms at rest before the runnable fires and the 3000 ms exit begins.
        handler.postDelayed(dismissRunnable, 4000);
        setOutSideTouchable(true);
        return contentView;
    }

    /**
     * fromX 1f starts the banner one full own-width to the right, and 0f ends it at its laid-out
     * position.
     */
    @Override
    public Animation onCreateShowAnimation() {
        return createEnterAnimation(1f, 0f, 0f, 0f);
    }

    /**
     * Moves from the resting position to one own-width to the left, with no vertical movement.
     */
    @Override
    public Animation onCreateDismissAnimation() {
        return createExitAnimation(0f, -1f, 0f, 0f);
    }

    /**
     * Each delta is RELATIVE_TO_SELF, so it is a fraction of the popup's own size. For example,
     * fromXDelta 1f on a 600 px wide view starts 600 px to the right.
     */
    private Animation createEnterAnimation(Float fromXDelta, Float toXDelta, Float fromYDelta, Float toYDelta) {
        Animation mEnterAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                fromXDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                toXDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                fromYDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                toYDelta
        );
        // The decelerating curve slows the banner as it arrives, over 3000 ms.
        mEnterAnimation.setInterpolator(new DecelerateInterpolator());

        mEnterAnimation.setDuration(3000);
        return mEnterAnimation;
    }

    private Animation createExitAnimation(Float fromXDelta, Float toXDelta, Float fromYDelta, Float toYDelta) {
        Animation mExitAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                fromXDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                toXDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                fromYDelta,
                TranslateAnimation.RELATIVE_TO_SELF,
                toYDelta
        );
        // The accelerating curve speeds the banner up as it leaves, also over 3000 ms.
        mExitAnimation.setInterpolator(new AccelerateInterpolator());
        mExitAnimation.setDuration(3000);
        return mExitAnimation;
    }

    /**
     * TextUtils.isEmpty treats a null or empty current room id as no room, so the target is joined
     * at once. An equal id does nothing. A different id switches only after the user confirms and
     * leaveRoom succeeds.
     */
    private void switchRoom(final FloatWindowBean bean) {
        String roomId = RoomBaseNew.getInstance().getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            RoomBaseNew.getInstance().joinRoom(bean.roomId);
        } else {
            if (!roomId.equals(bean.roomId)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setMessage("是否立即退出当前房间\n并前往围观");
                confirmDialog.setConfirmText("前往围观");
                confirmDialog.setCancelText("暂不进入");
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void confirm() {
                        // The room id is read again when the user confirms, not when the dialog
                        // was built.
                        ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(),new BaseObserver(){
                            @Override
                            public void success() {
                                // The top activity from ActivityStack is finished only when the
                                // room is not minimized.
                                if (!RoomBaseNew.getInstance().isMini()) {
                                    ActivityStack.finishActivity(ActivityStack.getTopActivity());
                                }
                                // Publishing is stopped and the Zego room is left before local
                                // room state is cleared and EventMessage 11114 is posted. joinRoom
                                // comes last, so the new room starts after all of that teardown.
                                ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
                                ZGManager.getInstance().loginOutRoom();
                                RoomBaseNew.getInstance().setMinimize(false);
                                RoomBaseNew.getInstance().setRoomId();
                                EventBusUtils.post(new EventMessage(11114));
                                RoomBaseNew.getInstance().joinRoom(bean.roomId);
                            }
                        });
                    }
                });
                confirmDialog.getWindow().setGravity(Gravity.CENTER);
                confirmDialog.show();
            }
        }
    }


    /**
     * Posted once from onCreateContentView. It runs on the thread whose Looper the Handler was
     * bound to.
     */
    class DismissRunnable implements Runnable {
        @Override
        public void run() {
            // onWindowDismissed runs first. If it throws, dismiss() is skipped, and the exception
            // is only printed, not passed to the Handler's thread.
            try {
                FloatWindowHelper.onWindowDismissed(windowBean);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
