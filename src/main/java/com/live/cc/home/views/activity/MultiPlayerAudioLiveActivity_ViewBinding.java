/*
 * Binds the voice room screen for MultiPlayerAudioLiveActivity. The constructor looks up each
 * required view in the source view, stores it in the target's fields, and attaches five debouncing
 * click listeners that call methods on the target. The clicked views are also kept in this binding
 * so unbind can detach them later. unbind can run only once, and a second call throws.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the voice room's header, pager, effect views and its five click handlers. Unbind nulls
 * every field it set and removes each listener.
 */
public class MultiPlayerAudioLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private MultiPlayerAudioLiveActivity target;
  /**
   * The click views are held here because back, notification and menu have no field on the target,
   * and unbind still has to remove their listeners.
   */
  private View backView;
  private View tvCollectionView;
  private View tvNotificationView;
  private View tvMusicView;
  private View imgMenuView;

  public MultiPlayerAudioLiveActivity_ViewBinding(MultiPlayerAudioLiveActivity target) {
    // Uses the window's decor view as the source, so each id is searched for in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MultiPlayerAudioLiveActivity_ViewBinding(final MultiPlayerAudioLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.ic_to_video, "field 'imgVideo'", ImageView.class);
    target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.room_info, "field 'tvRoomInfo'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast to
    // its type, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollecttion' and method 'setIsCollection'");
    target.tvCollecttion = Utils.castView(view, R.id.tv_collection, "field 'tvCollecttion'", ImageView.class);
    tvCollectionView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has re-enabled clicking, across every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIsCollection();
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'relativeLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.multiAudioRoomTitle, "field 'tvTitle'", TextView.class);
    target.imgRoomBlock = Utils.findRequiredViewAsType(source, R.id.iv_room_block, "field 'imgRoomBlock'", ImageView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'imgBg'", ImageView.class);
    target.relAvatar = Utils.findRequiredViewAsType(source, R.id.lin_avatar, "field 'relAvatar'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.imgRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'imgRefuse'", ImageView.class);
    target.imgVideoAvatar = Utils.findRequiredViewAsType(source, R.id.round_img, "field 'imgVideoAvatar'", ImageView.class);
    target.imgSvg = Utils.findRequiredViewAsType(source, R.id.img_svg, "field 'imgSvg'", SVGAImageView.class);
    target.img_svg_car = Utils.findRequiredViewAsType(source, R.id.img_svg_car, "field 'img_svg_car'", SVGAImageView.class);
    target.tvRoomGIft = Utils.findRequiredViewAsType(source, R.id.room_gift, "field 'tvRoomGIft'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'setMusic'");
    target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", ImageView.class);
    tvMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMusic();
      }
    });
    // back, notification and menu bind only a method, so they are kept solely in this binding's
    // own fields.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "method 'clickNotification'");
    tvNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "method 'menuClick'");
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick();
      }
    });
  }

  @Override
  public void unbind() {
    MultiPlayerAudioLiveActivity target = this.target;
    // A second unbind fails here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared first, and only then are the target's fields set to null.
    this.target = null;

    target.imgVideo = null;
    target.tvRoomInfo = null;
    target.tvCollecttion = null;
    target.relativeLayout = null;
    target.tvTitle = null;
    target.imgRoomBlock = null;
    target.imgBg = null;
    target.relAvatar = null;
    target.tvUserName = null;
    target.imgRefuse = null;
    target.imgVideoAvatar = null;
    target.imgSvg = null;
    target.img_svg_car = null;
    target.tvRoomGIft = null;
    target.mViewPager = null;
    target.tvMusic = null;

    // Each listener is removed so the views no longer refer to the target through the anonymous
    // click handlers.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvMusicView.setOnClickListener(null);
    tvMusicView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvNotificationView.setOnClickListener(null);
    tvNotificationView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
  }
}
