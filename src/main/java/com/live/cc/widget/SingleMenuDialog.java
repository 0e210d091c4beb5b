/*
 * Bottom popup menu for a room. It shares the room link to WeChat or QQ, copies it to the
 * clipboard, toggles the gift-animation preference, and forwards report, minimize, heart value,
 * exit and cancel-collection taps to a MenuListener. onCreateContentView builds the views and
 * wires every click. setListener and setShareUrl must be called before the matching items are
 * tapped, because the listener calls have no null check. The animation switch is stored as "1" or
 * "0" under "animation_switch": it is read when the content is built and written on every update.
 * The popup slides up from its own bottom on show and back down on dismiss, over 200 ms.
 */
package com.live.cc.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.live.cc.R;
import com.live.cc.platforms.qq.QQManager;
import com.live.cc.platforms.wechat.WeChatManager;

import razerdp.basepopup.BasePopupWindow;

import unnamed.DrawableUtils;
import unnamed.PreferenceHelper;
import unnamed.ToastUtils;

public class SingleMenuDialog extends BasePopupWindow implements View.OnClickListener {

    private TextView reportView;
    private TextView minimizeView;
    private TextView exitView;
    private TextView groupShareView;
    private TextView wxShareView;
    private TextView qqShareView;
    private TextView wbShareView;
    private TextView cancelCollectionView;
    private MenuListener listener;
    private TextView giftSwitchView;
    private boolean animationOn;
    /**
     * Read by every share item and by copy; null until setShareUrl is called.
     */
    private String shareUrl;

    public SingleMenuDialog(Context context) {
        super(context);
    }

    public void setShareUrl(String url) {
        shareUrl = url;
    }

    @Override
    public View onCreateContentView() {
        View rootView = createPopupById(R.layout.right_set_popwindow);
        groupShareView = rootView.findViewById(R.id.group_share);
        wxShareView = rootView.findViewById(R.id.wx_share);
        wbShareView = rootView.findViewById(R.id.wb_share);
        // The copy item is not kept in a field, because it needs only its click handler.
        rootView.findViewById(R.id.copy_url).setOnClickListener(this);
        qqShareView = rootView.findViewById(R.id.qq_share);
        cancelCollectionView = rootView.findViewById(R.id.cancel_collection);
        groupShareView.setOnClickListener(this);
        wxShareView.setOnClickListener(this);
        wbShareView.setOnClickListener(this);
        qqShareView.setOnClickListener(this);
        cancelCollectionView.setOnClickListener(this);
        reportView = rootView.findViewById(R.id.room_report );
        // Report and minimize leave the popup open, while heart value and exit dismiss it before
        // notifying the listener.
        reportView.setOnClickListener(v -> {
            listener.report();
        });
        minimizeView = rootView.findViewById(R.id.room_minimize);
        minimizeView.setOnClickListener(v -> {
            listener.minimize();
        });
        rootView.findViewById(R.id.room_heart_value).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.heartValue();
            }
        });
        exitView = rootView.findViewById(R.id.room_exit);
        exitView.setOnClickListener(v -> {
            // The marker is written before dismiss and exitRoom, so it is already stored when the
            // listener runs.
            PreferenceHelper.getInstance().putString("exit_room_tar", "exit_room_tar");
            dismiss();
            listener.exitRoom();
        });
        //礼物flow 开关
        giftSwitchView = rootView.findViewById(R.id.ll_gift_switch);
        giftSwitchView.setOnClickListener(this);
        //初始化 sp 动画开关
        String result = PreferenceHelper.getInstance().getString("animation_switch", "1");
        if (result.equals("1")){
            animationOn = true;
        }else {
            animationOn = false;
        }
        // Besides setting the icon, this writes the value back, so building the content stores the
        // preference even without a toggle.
        updateAnimationSwitch();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_share:
                // The group and WeChat items call the same shareMedia method and differ only in
                // the boolean argument.
                WeChatManager.getInstance().shareMedia(getContext(), shareUrl, false);
                break;
            case R.id.wx_share:
                WeChatManager.getInstance().shareMedia(getContext(), shareUrl, true);
                break;
            case R.id.wb_share:
                onWeiboShare();
                break;
            case R.id.qq_share:
                QQManager.getInstance().shareMediaQQ(getContext(), shareUrl);
                break;
            case R.id.cancel_collection:
                listener.cancelCollection();
                break;
            case R.id.ll_gift_switch:
                // The flag is flipped first, so updateAnimationSwitch draws and stores the new
                // state.
                animationOn = !animationOn;
                updateAnimationSwitch();
                break;
            case R.id.copy_url: {
                copyToClipboard(shareUrl);
                ToastUtils.show("已经复制到剪切板");
                break;
            }
            default:
                break;
        }
    }

    private void updateAnimationSwitch() {
        //更新动画开关的图标显示并保存到 sp
        if (!animationOn) {
            DrawableUtils.setDrawable(giftSwitchView, R.mipmap.gift_animation_off);
            PreferenceHelper.getInstance().putString("animation_switch","0");
        } else {
            DrawableUtils.setDrawable(giftSwitchView, R.mipmap.gift_animation_open);
            PreferenceHelper.getInstance().putString("animation_switch","1");
        }
    }

    private void onWeiboShare() {
    }

    public void updateCollectionVisibility(String  isRecommend) {
        // A null value hides the item, and so do "0" or a negative number; for example, "2" shows
        // it. A non-numeric string throws NumberFormatException from parseInt.
        // cancelCollectionView exists only after onCreateContentView.
        if( isRecommend !=null && Integer.parseInt(isRecommend) > 0 ){
            cancelCollectionView.setVisibility(View.VISIBLE);
        }else {
            cancelCollectionView.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the cancel-collection item once the room is no longer collected.
     */
    public void hideCancelCollectionView() {
        cancelCollectionView.setVisibility(View.GONE);
    }

    public static void copyToClipboard(CharSequence cs) {
        // Uses the application context from Utils.getApp, so the static method works without a
        // dialog instance. "text" is the clip label.
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", cs));
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // With RELATIVE_TO_SELF, a fromY of 1.0 starts the popup one full height of its own below
        // its final spot and moves it to 0.
        return createTranslateAnimation(0.0F, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // The reverse of the show animation: from 0 down by one full height of its own.
        return createTranslateAnimation(0.0F, 0.0F, 0.0F, 1.0F);
    }

    /**
     * The boxed Float arguments are unboxed into the float parameters of TranslateAnimation.
     */
    private Animation createTranslateAnimation(Float x1,Float x2,Float y1,Float y2) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,x1,
                Animation.RELATIVE_TO_SELF,x2,
                Animation.RELATIVE_TO_SELF,y1,
                Animation.RELATIVE_TO_SELF,y2
        );
        animation.setDuration(200);
        return animation;
    }

    /**
     * All five methods are invoked straight from click handlers on the main thread.
     */
    public interface MenuListener {
        void minimize();
        void exitRoom();
        void report();
        void cancelCollection();
        void heartValue();
    }
}
