/*
 * Shows a popup announcing a magic-ball prize with a title, a count and a gift image. It slides in
 * from the right and out to the left, each over 2500 ms. onCreateContentView inflates
 * float_egg_big_gift_window, caches its views and posts DismissRunnable to a Handler for 3000 ms
 * later. setWindowBean fills those views only for floatType 2. Because the countdown starts at
 * creation, the animations and the visible time together must fit in that 3000 ms.
 */
package com.live.cc.broadcaster.views.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.broadcaster.entity.FloatWindowBean;
import com.live.cc.widget.ScaleImageView;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ImageLoader;

/**
 * 大礼物浮窗
 */
public class GiftWindowPop extends BasePopupWindow {
    private View contentView;
    /**
     * Bound to the Looper of the thread that runs onCreateContentView. It is used only for the
     * single delayed dismiss.
     */
    private Handler handler;
    private DismissRunnable dismissRunnable;

    private TextView titleText;
    private TextView contentText;
    private ScaleImageView giftLogView;

    public GiftWindowPop(Context context) {
        super(context);
        // The underlying PopupWindow takes no key focus and receives no touch events. A background
        // colour of 0 is transparent.
        getPopupWindow().setFocusable(false);
        getPopupWindow().setTouchable(false);
        setBackgroundColor(0);
    }

    /**
     * Only floatType 2 fills the views. Other types leave the layout's own text and image. The
     * views are assigned in onCreateContentView(), which the constructor runs.
     */
    public void setWindowBean(FloatWindowBean windowBean) {
        if (windowBean.floatType == 2) {
            // For example, sender A, prize B and num 2 show 恭喜 A 在魔法球中获得 B and x2.
            titleText.setText("恭喜 " + windowBean.fromUserNickName + " 在魔法球中获得 " + windowBean.name);
            contentText.setText("x" + windowBean.num);
            ImageLoader.load(giftLogView, windowBean.giftLog);
        }
    }

    /**
     * Only passes the call to BasePopupWindow. The views are looked up in onCreateContentView, not
     * here.
     */
    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);

    }

    @Override
    public View onCreateContentView() {
        dismissRunnable = new DismissRunnable();
        // new Handler() binds to the calling thread's Looper, so it must run on a thread that has
        // one.
        handler = new Handler();
        contentView = createPopupById(R.layout.float_egg_big_gift_window);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        giftLogView = (ScaleImageView) contentView.findViewById(R.id.gift_log);
        contentText = (TextView) contentView.findViewById(R.id.tv_content);
        // If the popup is shown right after creation, the 2500 ms enter animation leaves about 500
        // ms at rest before dismiss() starts the exit.
        handler.postDelayed(dismissRunnable, 3000);
        setOutSideTouchable(true);
        return contentView;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Starts one own-width to the right and ends at the laid-out position.
        return createEnterAnimation(1f, 0f, 0f, 0f);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Ends one own-width to the left, with no vertical movement.
        return createExitAnimation(0f, -1f, 0f, 0f);
    }

    /**
     * Deltas are RELATIVE_TO_SELF, so 1f means one full width of the popup.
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
        // Slows the banner down as it arrives.
        mEnterAnimation.setInterpolator(new DecelerateInterpolator());

        mEnterAnimation.setDuration(2500);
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
        // Speeds the banner up as it leaves.
        mExitAnimation.setInterpolator(new AccelerateInterpolator());
        mExitAnimation.setDuration(2500);
        return mExitAnimation;
    }

    /**
     * Only dismisses. An exception from dismiss() is printed and swallowed.
     */
    class DismissRunnable implements Runnable {
        @Override
        public void run() {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
