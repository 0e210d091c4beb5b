/*
 * Connects PersonalActivity's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks each id up in source, casts it to the field's type and, for
 * clickable ids, installs a debouncing listener that calls the matching method on the target.
 * Views with listeners are also kept in private fields so unbind can detach them. unbind nulls
 * every field the constructor set and removes all six listeners; it can run only once, and a
 * second call throws.
 */
package com.live.cc.broadcaster.views.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.broadcaster.views.PersonViewpager;
import com.live.cc.widget.ScaleImageView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private PersonalActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove them.
     */
    private View viewBack;

    private View viewAttention;

    private View viewMore;

    private View viewVideoChat;

    private View viewSendGift;

    private View viewTalk;

    /**
     * Every lookup is required: Utils throws if an id is missing from source, using the
     * description string to name the field or method.
     */
    public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
        this.target = target;

        View view;
        // An id that is both a field and a click target is found once and then cast, so the same
        // view receives the field and the listener.
        view = Utils.findRequiredView(source, R.id.more, "field 'ivMore' and method 'more'");
        target.ivMore = Utils.castView(view, R.id.more, "field 'ivMore'", ImageView.class);
        viewMore = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls more()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        // Plain fields are found and cast in one step; a view of the wrong class fails here.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_head_personal, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_personal, "field 'tvName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex_personal, "field 'ivSex'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level_personal, "field 'tvLevel'", ScaleImageView.class);
        target.tvcharm = Utils.findRequiredViewAsType(source, R.id.tv_charm_personal, "field 'tvcharm'", ScaleImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id_personal, "field 'tvId'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention_personal, "field 'tvAttention'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans_personal, "field 'tvFans'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send_personal, "field 'tvSend'", TextView.class);
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu_personal, "field 'llBottomMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_attention_personal, "field 'imgPersonal' and method 'clickAttention'");
        target.imgPersonal = Utils.castView(view, R.id.ll_attention_personal, "field 'imgPersonal'", ImageView.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAttention();
            }
        });
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.linCoin = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'linCoin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_video_chat, "field 'ivVideoChat' and method 'videoChat'");
        target.ivVideoChat = Utils.castView(view, R.id.iv_video_chat, "field 'ivVideoChat'", ImageView.class);
        viewVideoChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.videoChat();
            }
        });
        target.introductionTextV = Utils.findRequiredViewAsType(source, R.id.introduction_textV, "field 'introductionTextV'", TextView.class);
        target.fraSex = Utils.findRequiredViewAsType(source, R.id.fram_sex, "field 'fraSex'", FrameLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_broadcaster, "field 'indicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_broadcaster_main, "field 'viewPager'", PersonViewpager.class);
        // The id is taken from com.luck.picture.lib.R, so source must contain a view with that
        // library id.
        view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_talk_personal, "method 'clickTalk'");
        viewTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTalk();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_send_gift_personal, "method 'clickSendGift'");
        viewSendGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSendGift();
            }
        });
    }

    /**
     * Clears target before anything else so a second call fails fast, then nulls every bound field
     * and removes each listener.
     */
    @Override
    public void unbind() {
        PersonalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivMore = null;
        target.banner = null;
        target.tvName = null;
        target.ivSex = null;
        target.tvLevel = null;
        target.tvcharm = null;
        target.tvId = null;
        target.tvAttention = null;
        target.tvFans = null;
        target.tvSend = null;
        target.llBottomMenu = null;
        target.imgPersonal = null;
        target.tvCoin = null;
        target.linCoin = null;
        target.ivVideoChat = null;
        target.introductionTextV = null;
        target.fraSex = null;
        target.indicator = null;
        target.viewPager = null;

        // Listeners are removed as well as the view references, since each one captured the
        // target.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewVideoChat.setOnClickListener(null);
        viewVideoChat = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTalk.setOnClickListener(null);
        viewTalk = null;
        viewSendGift.setOnClickListener(null);
        viewSendGift = null;

    }
}
