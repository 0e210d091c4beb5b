/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the fragment's matching field, and wires five clickable views to the
 * fragment's handlers through debouncing listeners. unbind reverses this: it clears the fragment's
 * view fields and detaches those listeners, and it may run only once per binding.
 */
package com.live.cc.mine.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.widget.ScaleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees the null and throws.
     */
    private MineFragment target;
    /**
     * These click views are kept only so that unbind can detach their listeners.
     */
    private View editView;
    private View payView;
    private View friendView;
    private View attentionView;
    private View fansView;

    /**
     * findRequiredViewAsType fails with an exception when an id is missing from source or the view
     * has a different type. Its message string names the field or method, so the error points to
     * the binding that broke.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_mine, "field 'ivAvatar'", RoundedImageView.class);
        target.iv_avatar_headwear_mine = Utils.findRequiredViewAsType(source, R.id.iv_avatar_headwear_mine, "field 'iv_avatar_headwear_mine'", SVGAImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id_mine, "field 'tvId'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_value_mine, "field 'tvMoney'", TextView.class);
        target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_value_mine, "field 'tvDiamonds'", TextView.class);
        target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend_mine, "field 'tvFriend'", TextView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention_mine, "field 'tvAttention'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans_mine, "field 'tvFans'", TextView.class);
        target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.shi_meng_layout = Utils.findRequiredViewAsType(source, R.id.shi_meng_layout, "field 'shi_meng_layout'", LinearLayout.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.ivCharmLevel = Utils.findRequiredViewAsType(source, R.id.iv_charm_level, "field 'ivCharmLevel'", ScaleImageView.class);
        // Written with the full class name, but it is the same ScaleImageView type as the line
        // above.
        target.ivRichLevel = Utils.findRequiredViewAsType(source, R.id.iv_rich_level, "field 'ivRichLevel'", com.live.cc.widget.ScaleImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mine_recyclerV, "field 'recyclerView'", RecyclerView.class);

        // A debouncing listener ignores further clicks until the current one has been handled, so
        // a quick double tap opens the editor once.
        editView = Utils.findRequiredView(source, R.id.iv_edit_mine, "method 'clickEdit'");
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEdit();
            }
        });

        // Each handler call goes through the target captured when the binding was made.
        payView = Utils.findRequiredView(source, R.id.cl_money_mine, "method 'clickPay'");
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPay();
            }
        });

        friendView = Utils.findRequiredView(source, R.id.ll_friend_mine, "method 'friendMine'");
        friendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.friendMine();
            }
        });

        attentionView = Utils.findRequiredView(source, R.id.ll_attention_mine, "method 'attentionMine'");
        attentionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attentionMine();
            }
        });

        fansView = Utils.findRequiredView(source, R.id.ll_fans_mine, "method 'fansMine'");
        fansView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fansMine();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so the field can be cleared first and the views released through
        // the copy.
        MineFragment target = this.target;
        // Calling unbind twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, so fragment code running later must
        // expect null views.
        target.ivAvatar = null;
        target.iv_avatar_headwear_mine = null;
        target.tvName = null;
        target.tvId = null;
        target.tvMoney = null;
        target.tvDiamonds = null;
        target.tvFriend = null;
        target.tvAttention = null;
        target.tvFans = null;
        target.imgSwitch = null;
        target.ivSex = null;
        target.shi_meng_layout = null;
        target.mSwipeRefresh = null;
        target.ivCharmLevel = null;
        target.ivRichLevel = null;
        target.recyclerView = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold listeners that reach back to the fragment.
        editView.setOnClickListener(null);
        editView = null;
        payView.setOnClickListener(null);
        payView = null;
        friendView.setOnClickListener(null);
        friendView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        fansView.setOnClickListener(null);
        fansView = null;
    }
}
