/*
 * Looks up each required view of the member card by id, stores it in the matching field of the
 * popup, and sends the clickable ones through one shared debounced listener into onViewClicked.
 * The constructor must run after the card's layout has been inflated, because every lookup
 * searches the source view tree. unbind undoes the work in two passes: it nulls the popup's
 * fields, then detaches and drops the listeners on the clicked views. The private View fields
 * exist only so unbind can still reach those views after the popup's own fields are null.
 */
package com.live.cc.home.views.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.live.cc.R;
import com.live.cc.widget.CenterTextView;
import com.live.cc.widget.LevelLayout;
import com.live.cc.widget.ScaleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the member card's views. The card binds itself (ButterKnife.bind(this) in onCreate), so
 * the source is the popup view, which holds the inflated card. Fifteen of the views also route
 * their clicks to onViewClicked.
 */
public class UserCardPupop_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private UserCardPupop target;
  /**
   * Raw references to the clickable views, kept apart from the popup's typed fields. This lets
   * unbind remove their listeners after it has nulled those fields.
   */
  private View ivAvatarView;
  private View ivAvatarNowearView;
  private View ivFollowView;
  private View tvSendMsgView;
  private View tvVideoChatView;
  private View tvAdminView;
  private View tvKickOutRoomView;
  private View tvForbiddenWordsView;
  private View tvSeatDownView;
  private View tvReportView;
  private View ivCloseView;
  private View tvClearSweetView;
  private View tvCountDownView;
  private View ivChoiseHeartView;
  private View sendGiftView;

  /**
   * Uses the popup itself as the view tree to search, which compiles because the popup is a View.
   * Lookups find only views already inflated into it.
   */
  public UserCardPupop_ViewBinding(UserCardPupop target) {
    this(target, target);
  }

  public UserCardPupop_ViewBinding(final UserCardPupop target, View source) {
    this.target = target;

    View view;
    // One instance serves every clickable view, so onViewClicked gets the tapped view and has to
    // tell the views apart by id. ButterKnife's debouncing drops further taps that arrive before
    // the re-enable it posts to the view has run, so a double tap calls onViewClicked once.
    DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted text only names the field in that error message. Binding
    // stops at the first failure, so fields assigned before it stay set and the rest stay null.
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.fraAvatar = Utils.findRequiredViewAsType(source, R.id.fra_avatar, "field 'fraAvatar'", FrameLayout.class);
    // Clickable views take three steps: find the plain View, cast it into the typed field, then
    // attach the listener. The cast comes first, so a view of the wrong class stops binding before
    // it gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    // The same object as target.ivAvatar, kept as a plain View so unbind can reach it.
    ivAvatarView = view;
    view.setOnClickListener(clickListener);
    // Bound without a listener. Only the views handed to setOnClickListener in this constructor
    // call onViewClicked.
    target.ivAvatarHeadwearCard = Utils.findRequiredViewAsType(source, R.id.iv_avatar_headwear_card, "field 'ivAvatarHeadwearCard'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar_nowear, "field 'ivAvatarNowear' and method 'onViewClicked'");
    target.ivAvatarNowear = Utils.castView(view, R.id.iv_avatar_nowear, "field 'ivAvatarNowear'", RoundedImageView.class);
    ivAvatarNowearView = view;
    view.setOnClickListener(clickListener);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvAnchorLableFirst = Utils.findRequiredViewAsType(source, R.id.tv_anchor_lable_first, "field 'tvAnchorLableFirst'", TextView.class);
    target.tvAnchorLableSecond = Utils.findRequiredViewAsType(source, R.id.tv_anchor_lable_second, "field 'tvAnchorLableSecond'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvLevelMine = Utils.findRequiredViewAsType(source, R.id.tv_level_mine, "field 'tvLevelMine'", LevelLayout.class);
    target.ivCharmLevel = Utils.findRequiredViewAsType(source, R.id.iv_charm_level, "field 'ivCharmLevel'", ScaleImageView.class);
    target.ivRichLevel = Utils.findRequiredViewAsType(source, R.id.iv_rich_level, "field 'ivRichLevel'", ScaleImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", CenterTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    ivFollowView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_video_chat, "field 'tvVideoChat' and method 'onViewClicked'");
    target.tvVideoChat = Utils.castView(view, R.id.tv_video_chat, "field 'tvVideoChat'", TextView.class);
    tvVideoChatView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_admin, "field 'tvAdmin' and method 'onViewClicked'");
    target.tvAdmin = Utils.castView(view, R.id.tv_admin, "field 'tvAdmin'", TextView.class);
    tvAdminView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_kick_out_room, "field 'tvKickOutRoom' and method 'onViewClicked'");
    target.tvKickOutRoom = Utils.castView(view, R.id.tv_kick_out_room, "field 'tvKickOutRoom'", TextView.class);
    tvKickOutRoomView = view;
    view.setOnClickListener(clickListener);
    // Seat-down is bound before forbidden-words, the reverse of the field order above. The order
    // only decides which missing view gets reported first.
    view = Utils.findRequiredView(source, R.id.tv_seat_down, "field 'tvSeatDown' and method 'onViewClicked'");
    target.tvSeatDown = Utils.castView(view, R.id.tv_seat_down, "field 'tvSeatDown'", TextView.class);
    tvSeatDownView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_forbidden_words, "field 'tvForbiddenWords' and method 'onViewClicked'");
    target.tvForbiddenWords = Utils.castView(view, R.id.tv_forbidden_words, "field 'tvForbiddenWords'", TextView.class);
    tvForbiddenWordsView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.tv_clear_sweet, "field 'tvClearSweet' and method 'onViewClicked'");
    target.tvClearSweet = Utils.castView(view, R.id.tv_clear_sweet, "field 'tvClearSweet'", TextView.class);
    tvClearSweetView = view;
    view.setOnClickListener(clickListener);
    target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(clickListener);
    // Bound as a container only; this binder adds no children to it.
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    tvCountDownView = view;
    view.setOnClickListener(clickListener);
    view = Utils.findRequiredView(source, R.id.iv_choise_heart, "field 'ivChoiseHeart' and method 'onViewClicked'");
    target.ivChoiseHeart = Utils.castView(view, R.id.iv_choise_heart, "field 'ivChoiseHeart'", ImageView.class);
    ivChoiseHeartView = view;
    view.setOnClickListener(clickListener);
    target.sex_layout = Utils.findRequiredViewAsType(source, R.id.sex_layout, "field 'sex_layout'", RelativeLayout.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    target.shi_meng_layout = Utils.findRequiredViewAsType(source, R.id.shi_meng_layout, "field 'shi_meng_layout'", LinearLayout.class);
    target.haveWearCardLayout = Utils.findRequiredViewAsType(source, R.id.have_wear_card_layout, "field 'haveWearCardLayout'", FrameLayout.class);
    // The last lookup. If every earlier one succeeded, all thirty-five popup fields and all the
    // listener views are now set.
    view = Utils.findRequiredView(source, R.id.send_gift, "field 'sendGift' and method 'onViewClicked'");
    target.sendGift = Utils.castView(view, R.id.send_gift, "field 'sendGift'", TextView.class);
    sendGiftView = view;
    view.setOnClickListener(clickListener);
  }

  /**
   * Call at most once per binding. A second call finds target null and throws instead of doing
   * nothing.
   */
  @Override
  public void unbind() {
    UserCardPupop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call is detected by the check above.
    this.target = null;

    // Nulling these fields drops the popup's references to the card's views. Any code that reads
    // them afterwards, such as a late callback, gets null.
    target.ivSex = null;
    target.fraAvatar = null;
    target.ivAvatar = null;
    target.ivAvatarHeadwearCard = null;
    target.ivAvatarNowear = null;
    target.tvNickName = null;
    target.tvCity = null;
    target.tvAnchorLableFirst = null;
    target.tvAnchorLableSecond = null;
    target.tvUserId = null;
    target.tvLevelMine = null;
    target.ivCharmLevel = null;
    target.ivRichLevel = null;
    target.tvSign = null;
    target.ivFollow = null;
    target.tvSendMsg = null;
    target.tvVideoChat = null;
    target.tvAdmin = null;
    target.tvKickOutRoom = null;
    target.tvSeatDown = null;
    target.tvForbiddenWords = null;
    target.tvReport = null;
    target.tvClearSweet = null;
    target.tvConsumeNum = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.ivClose = null;
    target.flexboxLayout = null;
    target.tvCountDown = null;
    target.ivChoiseHeart = null;
    target.sex_layout = null;
    target.llContain = null;
    target.shi_meng_layout = null;
    target.haveWearCardLayout = null;
    target.sendGift = null;

    // Removing each listener breaks the link from the view back to the popup. The shared listener
    // calls target.onViewClicked, so it holds a reference to the popup.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivAvatarNowearView.setOnClickListener(null);
    ivAvatarNowearView = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvVideoChatView.setOnClickListener(null);
    tvVideoChatView = null;
    tvAdminView.setOnClickListener(null);
    tvAdminView = null;
    tvKickOutRoomView.setOnClickListener(null);
    tvKickOutRoomView = null;
    tvForbiddenWordsView.setOnClickListener(null);
    tvForbiddenWordsView = null;
    tvSeatDownView.setOnClickListener(null);
    tvSeatDownView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvClearSweetView.setOnClickListener(null);
    tvClearSweetView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
    ivChoiseHeartView.setOnClickListener(null);
    ivChoiseHeartView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
  }
}
