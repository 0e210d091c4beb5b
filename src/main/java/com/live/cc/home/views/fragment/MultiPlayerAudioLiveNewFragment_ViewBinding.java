/*
 * Wires the multi-seat room fragment to its layout. The constructor fills the fragment's view
 * fields, attaches debounced click handlers that call the fragment's rank, host-seat and notice
 * methods, and loads the chat tip string. The three clicked views are kept in fields only so that
 * unbind can detach their listeners. unbind nulls every view field on the fragment and must run
 * once; a second call throws.
 */
package com.live.cc.home.views.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.widget.AudioMicLayout;
import com.live.cc.widget.RoomBottomLayout;
import com.live.cc.widget.RoomMsgSendLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

/**
 * Binds the room page: host seat, the eight seats, chat list, banners, bottom bar and input, the
 * chat tip string and the three click handlers (rank, host seat, notice).
 */
public class MultiPlayerAudioLiveNewFragment_ViewBinding implements Unbinder {
  private MultiPlayerAudioLiveNewFragment target;
  /**
   * Held only so unbind can remove the rank listener; the fragment itself has no field for this
   * view.
   */
  private View tvRoomRankView;
  private View rlHostView;
  private View tvRoomNotificationView;

  /**
   * target is final so the anonymous click handlers can call it.
   */
  public MultiPlayerAudioLiveNewFragment_ViewBinding(final MultiPlayerAudioLiveNewFragment target, View source) {
    this.target = target;

    // Reused for each of the three clicked views in turn; each is copied into its own field before
    // the next lookup.
    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing any of these ids cannot be bound.
    target.roomBanner = Utils.findRequiredViewAsType(source, R.id.room_banner, "field 'roomBanner'", Banner.class);
    target.egg_banner = Utils.findRequiredViewAsType(source, R.id.egg_banner, "field 'egg_banner'", Banner.class);
    target.effect_recycle = Utils.findRequiredViewAsType(source, R.id.effect_recycle, "field 'effect_recycle'", RecyclerView.class);
    target.imgEmoji = Utils.findRequiredViewAsType(source, R.id.img_emoji, "field 'imgEmoji'", SVGAImageView.class);
    target.imgHostHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'imgHostHeadWear'", SVGAImageView.class);
    target.imgHostMic = Utils.findRequiredViewAsType(source, R.id.host_mic, "field 'imgHostMic'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_room_avatar_audio_live, "field 'ivAvatar'", RoundedImageView.class);
    target.ivHostWave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'ivHostWave'", SVGAImageView.class);
    target.ivSmallIcon = Utils.findRequiredViewAsType(source, R.id.iv_small_icon, "field 'ivSmallIcon'", ImageView.class);
    // ml1 to ml8 are bound one per id, in order.
    target.ml1 = Utils.findRequiredViewAsType(source, R.id.ml1, "field 'ml1'", AudioMicLayout.class);
    target.ml2 = Utils.findRequiredViewAsType(source, R.id.ml2, "field 'ml2'", AudioMicLayout.class);
    target.ml3 = Utils.findRequiredViewAsType(source, R.id.ml3, "field 'ml3'", AudioMicLayout.class);
    target.ml4 = Utils.findRequiredViewAsType(source, R.id.ml4, "field 'ml4'", AudioMicLayout.class);
    target.ml5 = Utils.findRequiredViewAsType(source, R.id.ml5, "field 'ml5'", AudioMicLayout.class);
    target.ml6 = Utils.findRequiredViewAsType(source, R.id.ml6, "field 'ml6'", AudioMicLayout.class);
    target.ml7 = Utils.findRequiredViewAsType(source, R.id.ml7, "field 'ml7'", AudioMicLayout.class);
    target.ml8 = Utils.findRequiredViewAsType(source, R.id.ml8, "field 'ml8'", AudioMicLayout.class);
    target.msgSendLayout = Utils.findRequiredViewAsType(source, R.id.msg_send, "field 'msgSendLayout'", RoomMsgSendLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'recyclerView'", RecyclerView.class);
    target.rlMultiPlayAudioContain = Utils.findRequiredViewAsType(source, R.id.rl_multi_player_audio_contain, "field 'rlMultiPlayAudioContain'", RelativeLayout.class);
    target.roomBottomLayout = Utils.findRequiredViewAsType(source, R.id.rbl, "field 'roomBottomLayout'", RoomBottomLayout.class);
    target.smash_egg_viewpage = Utils.findRequiredViewAsType(source, R.id.smash_egg_viewpage, "field 'smash_egg_viewpage'", ViewPager.class);
    target.svg_audio_live_room = Utils.findRequiredViewAsType(source, R.id.svg_audio_live_room, "field 'svg_audio_live_room'", SVGAImageView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tvGiftCount'", TextView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.multiAudioHostName, "field 'tvHostName'", TextView.class);
    target.rl_heart_radius_bg = Utils.findRequiredViewAsType(source, R.id.rl_heart_radius_bg, "field 'rl_heart_radius_bg'", RelativeLayout.class);
    // Plain findRequiredView is enough here because only a click listener is attached, not a typed
    // field.
    view = Utils.findRequiredView(source, R.id.tv_room_rank, "method 'toRankList'");
    tvRoomRankView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables clicks
    // after a previous one, so a fast double tap calls toRankList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRankList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_host, "method 'clickHost'");
    rlHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_notification, "method 'clickNotification'");
    tvRoomNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotification();
      }
    });

    // The string is read through the source view's context, so it follows that context's locale
    // and configuration.
    Resources res = source.getContext().getResources();
    // chatTips holds a string, not a view, so unbind leaves it in place.
    target.chatTips = res.getString(R.string.chat_tips);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the clearing below still reaches the
    // fragment.
    MultiPlayerAudioLiveNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomBanner = null;
    target.egg_banner = null;
    target.effect_recycle = null;
    target.imgEmoji = null;
    target.imgHostHeadWear = null;
    target.imgHostMic = null;
    target.ivAvatar = null;
    target.ivHostWave = null;
    target.ivSmallIcon = null;
    target.ml1 = null;
    target.ml2 = null;
    target.ml3 = null;
    target.ml4 = null;
    target.ml5 = null;
    target.ml6 = null;
    target.ml7 = null;
    target.ml8 = null;
    target.msgSendLayout = null;
    target.recyclerView = null;
    target.rlMultiPlayAudioContain = null;
    target.roomBottomLayout = null;
    target.smash_egg_viewpage = null;
    target.svg_audio_live_room = null;
    target.tvGiftCount = null;
    target.tvHostName = null;
    target.rl_heart_radius_bg = null;

    // Listeners are removed before the references are dropped, so the views stop holding handlers
    // that point at the fragment.
    tvRoomRankView.setOnClickListener(null);
    tvRoomRankView = null;
    rlHostView.setOnClickListener(null);
    rlHostView = null;
    tvRoomNotificationView.setOnClickListener(null);
    tvRoomNotificationView = null;
  }
}
