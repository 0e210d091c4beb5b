/*
 * Connects the profile edit screen's views to EditActivity's fields and click methods. The
 * constructor looks up each view in source and stores it in the target's field where one exists.
 * It also keeps each clickable view in its own field here, with a listener that calls back into
 * the target. unbind undoes all of this. The target's bound fields are valid only between the
 * constructor and unbind, and unbind may run only once.
 */
package com.live.cc.mine.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the profile edit screen's fields and its row clicks. The three avatar views all open the
 * picture picker; every other row opens its own editor.
 */
public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private EditActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including rows that have
   * no field on the target.
   */
  private View viewAvatar;

  private View viewAvatarNoHear;

  private View viewAvatarHeadwear;

  private View viewBack;

  private View viewNickName;

  private View viewSex;

  private View viewHeight;

  private View viewWeight;

  private View viewBirthday;

  private View viewConstellation;

  private View viewCity;

  private View viewSignature;

  private View viewLabel;

  private View viewPhone;

  private View viewPhoto;

  private View viewVideo;

  /**
   * Every lookup uses a required-view helper, which throws if source lacks the id; the quoted text
   * names the field or method in that error.
   */
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar_edit, "field 'ivAvatar' and method 'clickAvatar'");
    // castView also checks the type, so a view of another class fails here rather than at first
    // use.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar_edit, "field 'ivAvatar'", ImageView.class);
    viewAvatar = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and sets it again on the next main-thread pass, so a double tap, or taps on two rows at
    // once, runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAvatar();
      }
    });
    // Display-only views get a field and no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_edit, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex_edit, "field 'tvSex'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation_edit, "field 'tvConstellation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height_edit, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight_edit, "field 'tvWeight'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_edit, "field 'tvBirthday'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city_edit, "field 'tvCity'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature_value_edit, "field 'tvSignature'", TextView.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.tfl_label_edit, "field 'labelLayout'", TagFlowLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_edit, "field 'tvPhone'", TextView.class);
    // The voice-signature views (animation image, container, length and text) are display-only
    // here.
    target.voice_anim_img = Utils.findRequiredViewAsType(source, R.id.voice_anim_img, "field 'voice_anim_img'", ImageView.class);
    target.rl_signaudio_content = Utils.findRequiredViewAsType(source, R.id.rl_signaudio_content, "field 'rl_signaudio_content'", RelativeLayout.class);
    target.rl_signaudio_length = Utils.findRequiredViewAsType(source, R.id.rl_signaudio_length, "field 'rl_signaudio_length'", TextView.class);
    target.rl_signaudio_txt = Utils.findRequiredViewAsType(source, R.id.rl_signaudio_txt, "field 'rl_signaudio_txt'", TextView.class);
    target.have_wear_layout = Utils.findRequiredViewAsType(source, R.id.have_wear_layout, "field 'have_wear_layout'", RelativeLayout.class);
    // The second avatar view, a RoundedImageView, calls the same clickAvatar as the first.
    view = Utils.findRequiredView(source, R.id.iv_avatar_edit_nohear, "field 'iv_avatar_edit_nohear' and method 'clickAvatar'");
    target.iv_avatar_edit_nohear = Utils.castView(view, R.id.iv_avatar_edit_nohear, "field 'iv_avatar_edit_nohear'", RoundedImageView.class);
    viewAvatarNoHear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAvatar();
      }
    });
    // The headwear avatar is an SVGAImageView; it calls clickAvatar too, so all three avatar views
    // open the same picker.
    view = Utils.findRequiredView(source, R.id.iv_avatar_headwear_edit, "field 'iv_avatar_headwear_edit' and method 'clickAvatar'");
    target.iv_avatar_headwear_edit = Utils.castView(view, R.id.iv_avatar_headwear_edit, "field 'iv_avatar_headwear_edit'", SVGAImageView.class);
    viewAvatarHeadwear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAvatar();
      }
    });
    // From here on each row binds only a method; the target gets no field for these views.
    view = Utils.findRequiredView(source, R.id.iv_back_default_title, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The row with this id calls clickNickName.
    view = Utils.findRequiredView(source, R.id.yuyin_shenfen_layout_edit, "method 'clickNickName'");
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNickName();
      }
    });
    // Row ids here follow no single pattern, so each must match the layout's exact id, or the
    // required lookup throws.
    view = Utils.findRequiredView(source, R.id.sex_rl_1, "method 'clickSex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height_edit, "method 'clickHeight'");
    viewHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_rl_1, "method 'clickWeight'");
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday_edit, "method 'clickBirthday'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_constellation_edit, "method 'clickConstellation'");
    viewConstellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConstellation();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_rl_1, "method 'clickCity'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.signature_rl_1, "method 'clickSignature'");
    viewSignature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_label_edit, "method 'clickLabel'");
    viewLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_edit, "method 'clickPhone'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo_edit, "method 'clickPhoto'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhoto();
      }
    });
    // The video row, id rl_photo_vj, calls clickVideo, not clickPhoto.
    view = Utils.findRequiredView(source, R.id.rl_photo_vj, "method 'clickVideo'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVideo();
      }
    });
  }

  /**
   * Reverses the constructor: first the target's fields are nulled, then every kept view loses its
   * listener and is dropped.
   */
  @Override
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind fails at once instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above holds even if a later line throws.
    this.target = null;

    // Nulling these stops the activity's fields from holding views of a layout no longer in use.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvConstellation = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvBirthday = null;
    target.tvCity = null;
    target.tvSignature = null;
    target.labelLayout = null;
    target.tvPhone = null;
    target.voice_anim_img = null;
    target.rl_signaudio_content = null;
    target.rl_signaudio_length = null;
    target.rl_signaudio_txt = null;
    target.have_wear_layout = null;
    target.iv_avatar_edit_nohear = null;
    target.iv_avatar_headwear_edit = null;

    // Removing each listener drops that listener's reference to the target, so the views no longer
    // keep the activity reachable.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewAvatarNoHear.setOnClickListener(null);
    viewAvatarNoHear = null;
    viewAvatarHeadwear.setOnClickListener(null);
    viewAvatarHeadwear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewHeight.setOnClickListener(null);
    viewHeight = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewConstellation.setOnClickListener(null);
    viewConstellation = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewSignature.setOnClickListener(null);
    viewSignature = null;
    viewLabel.setOnClickListener(null);
    viewLabel = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
  }
}
