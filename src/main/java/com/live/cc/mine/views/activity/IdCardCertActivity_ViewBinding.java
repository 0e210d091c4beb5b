/*
 * Connects the layout to IdCardCertActivity. The constructor looks up each required view in source
 * and assigns it to the activity's package-visible fields. It attaches click handlers that call
 * clickFront, clickBack, clickInHand, back and clickSave. The clicked views are kept here so
 * unbind can detach their listeners; unbind also nulls the activity's view fields and clears
 * target, so a second call throws IllegalStateException.
 */
package com.live.cc.mine.views.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

public class IdCardCertActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as the already-cleared marker.
   */
  private IdCardCertActivity target;

  private View viewIdCardFront;

  private View viewIdCardBack;

  private View viewIdCardInHand;

  private View viewBack;

  private View viewSave;

  public IdCardCertActivity_ViewBinding(final IdCardCertActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'clickFront'");
    // castView checks that the found view is an ImageView before assigning it.
    target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    viewIdCardFront = view;
    // The debouncing listener ignores a further click arriving in the same frame, so one tap opens
    // the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFront();
      }
    });
    // Background and camera-icon views get no handler, so they are assigned without being kept in
    // this class.
    target.ivIdCardFrontBg = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front_bg, "field 'ivIdCardFrontBg'", ImageView.class);
    target.ivTakePhotoFront = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_front, "field 'ivTakePhotoFront'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'clickBack'");
    target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    viewIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.ivIdCardBackBg = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back_bg, "field 'ivIdCardBackBg'", ImageView.class);
    target.ivTakePhotoBack = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_back, "field 'ivTakePhotoBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_in_hand, "field 'ivIdCardInHand' and method 'clickInHand'");
    target.ivIdCardInHand = Utils.castView(view, R.id.iv_id_card_in_hand, "field 'ivIdCardInHand'", ImageView.class);
    viewIdCardInHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInHand();
      }
    });
    target.ivIdCardInHandBg = Utils.findRequiredViewAsType(source, R.id.iv_id_card_in_hand_bg, "field 'ivIdCardInHandBg'", ImageView.class);
    target.ivTakePhotoInHand = Utils.findRequiredViewAsType(source, R.id.iv_take_photo_in_hand, "field 'ivTakePhotoInHand'", ImageView.class);
    // The back id is taken from the picture library's R class, so the layout must contain a view
    // with that id.
    view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The save button is not a field of the activity; only its view is kept so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_save_id_card_cert, "method 'clickSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets target be nulled first, so a repeated call finds null and throws.
    IdCardCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCardFront = null;
    target.ivIdCardFrontBg = null;
    target.ivTakePhotoFront = null;
    target.ivIdCardBack = null;
    target.ivIdCardBackBg = null;
    target.ivTakePhotoBack = null;
    target.ivIdCardInHand = null;
    target.ivIdCardInHandBg = null;
    target.ivTakePhotoInHand = null;

    // Removing each listener stops the anonymous handlers from keeping a reference to the activity
    // after unbind.
    viewIdCardFront.setOnClickListener(null);
    viewIdCardFront = null;
    viewIdCardBack.setOnClickListener(null);
    viewIdCardBack = null;
    viewIdCardInHand.setOnClickListener(null);
    viewIdCardInHand = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
