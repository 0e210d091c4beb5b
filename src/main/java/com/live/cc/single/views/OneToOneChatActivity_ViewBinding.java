/*
 * Connects OneToOneChatActivity to its layout. The constructor looks up each view by id and casts
 * it into the activity's fields, and for nine views it installs a debounced click listener that
 * calls the matching activity method. Views that carry a click handler are kept in the viewX
 * fields so unbind can detach their listeners later. unbind nulls every activity field and
 * listener, and it may run only once per binding.
 */
package com.live.cc.single.views;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.widget.RoomMsgSendLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhangyf.gift.RewardLayout;

public class OneToOneChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OneToOneChatActivity target;

  /**
   * These view fields hold click listeners and are kept only so unbind can clear them.
   */
  private View viewAttention;

  private View viewGift;

  private View viewCloseOpenCamera;

  private View viewMsg;

  private View viewSwitchCamera;

  private View viewVoice;

  private View viewSmallPreview;

  private View viewHungUp;

  private View viewBeauty;

  /**
   * source is the root searched for every id. findRequiredViewAsType throws IllegalStateException
   * naming the field when an id is missing or the view has the wrong type, so the layout must
   * contain every id used here.
   */
  public OneToOneChatActivity_ViewBinding(final OneToOneChatActivity target, View source) {
    this.target = target;

    View view;
    target.smallPreview = Utils.findRequiredViewAsType(source, R.id.preview_mine, "field 'smallPreview'", TextureView.class);
    target.bigPreview = Utils.findRequiredViewAsType(source, R.id.user_preview, "field 'bigPreview'", TextureView.class);
    target.msgSendLayout = Utils.findRequiredViewAsType(source, R.id.msg_send, "field 'msgSendLayout'", RoomMsgSendLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'recyclerView'", RecyclerView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", Chronometer.class);
    target.smallBlur = Utils.findRequiredViewAsType(source, R.id.img_small_blur, "field 'smallBlur'", TextView.class);
    target.bigBlur = Utils.findRequiredViewAsType(source, R.id.big_blur, "field 'bigBlur'", TextView.class);
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.reward, "field 'rewardLayout'", RewardLayout.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'userInfoLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // for unbind, and then given its listener. The description string names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.ic_gift, "field 'giftSvgaImageView' and method 'gift'");
    target.giftSvgaImageView = Utils.castView(view, R.id.ic_gift, "field 'giftSvgaImageView'", SVGAImageView.class);
    viewGift = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls gift() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gift();
      }
    });
    target.ivToUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_toUser_avatar, "field 'ivToUserAvatar'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_attention, "field 'btnAttention' and method 'clickAttention'");
    target.btnAttention = Utils.castView(view, R.id.btn_attention, "field 'btnAttention'", Button.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_voice, "field 'icVoice' and method 'clickSpeaker'");
    target.icVoice = Utils.castView(view, R.id.ic_voice, "field 'icVoice'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeaker();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_switch_camera, "field 'icSwitchCamera' and method 'switchCamera'");
    target.icSwitchCamera = Utils.castView(view, R.id.ic_switch_camera, "field 'icSwitchCamera'", ImageView.class);
    viewSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_close_open_camera, "field 'icCloseOpenCamera' and method 'clickCloseOpenCamera'");
    target.icCloseOpenCamera = Utils.castView(view, R.id.ic_close_open_camera, "field 'icCloseOpenCamera'", ImageView.class);
    viewCloseOpenCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloseOpenCamera();
      }
    });
    // The small preview container, hang-up button, message row and beauty icon are bound only for
    // clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.preview_mine_layout, "method 'clickSmallPreview'");
    viewSmallPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSmallPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hung_up, "method 'finishCall'");
    viewHungUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'clickMsg'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_beauty, "method 'beauty'");
    viewBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beauty();
      }
    });
  }

  @Override
  public void unbind() {
    OneToOneChatActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before any field, so the binding is marked spent even if a later line
    // fails.
    this.target = null;

    // Dropping every view reference held by the activity lets those views be collected once the
    // activity's hierarchy is gone.
    target.smallPreview = null;
    target.bigPreview = null;
    target.msgSendLayout = null;
    target.recyclerView = null;
    target.tvUserNickname = null;
    target.timer = null;
    target.smallBlur = null;
    target.bigBlur = null;
    target.rewardLayout = null;
    target.userInfoLayout = null;
    target.giftSvgaImageView = null;
    target.ivToUserAvatar = null;
    target.btnAttention = null;
    target.icVoice = null;
    target.icSwitchCamera = null;
    target.icCloseOpenCamera = null;

    // Each stored view first loses its listener, whose inner class holds the final target, and
    // then the stored reference is dropped, so no path back to the activity remains.
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewSwitchCamera.setOnClickListener(null);
    viewSwitchCamera = null;
    viewCloseOpenCamera.setOnClickListener(null);
    viewCloseOpenCamera = null;
    viewSmallPreview.setOnClickListener(null);
    viewSmallPreview = null;
    viewHungUp.setOnClickListener(null);
    viewHungUp = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewBeauty.setOnClickListener(null);
    viewBeauty = null;
  }
}
