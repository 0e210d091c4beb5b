/*
 * Wires MessageSessionActivity to its layout with Butter Knife. The constructor finds each
 * required view in source, stores it in the activity's @BindView fields, and attaches click
 * listeners that call the matching @OnClick methods. The clickable views are also kept here so
 * unbind can detach their listeners and null every field, and unbind may run only once.
 */
package com.live.cc.message.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageSessionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards is what marks the bindings as cleared.
   */
  private MessageSessionActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener without searching the layout
   * again.
   */
  private View viewBack;

  private View viewImgMore;

  private View viewSendMessage;

  private View viewSendRedPacket;

  private View viewSendImg;

  private View viewSendVideo;

  private View viewVideoChat;

  private View viewRoomStatus;

  private View viewGift;

  private View viewFace;

  public MessageSessionActivity_ViewBinding(final MessageSessionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted field description is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.content, "field 'title'", DefaultTitleLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_message_session, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message_session, "field 'recyclerView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input_message_session, "field 'etInput'", EditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom_message_session, "field 'llBottom'", LinearLayout.class);
    target.rlMoreGroups = Utils.findRequiredViewAsType(source, R.id.more_groups, "field 'rlMoreGroups'", RelativeLayout.class);
    target.consMore = Utils.findRequiredViewAsType(source, R.id.constra_more, "field 'consMore'", ViewGroup.class);
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", RecyclerView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'imgMore'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    viewImgMore = view;
    // The debouncing listener ignores a click that arrives before an earlier debounced click has
    // been handled, which guards imgMore against a double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgMore();
      }
    });
    // The send button's debounce is in addition to the ClickGuard check inside sendMessage.
    view = Utils.findRequiredView(source, R.id.iv_send_message, "field 'imgSendMessage' and method 'sendMessage'");
    target.imgSendMessage = Utils.castView(view, R.id.iv_send_message, "field 'imgSendMessage'", ImageView.class);
    viewSendMessage = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send_img, "field 'imgSendImg' and method 'imgSendImg'");
    target.imgSendImg = Utils.castView(view, R.id.img_send_img, "field 'imgSendImg'", TextView.class);
    viewSendImg = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgSendImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send_video, "field 'imgSendVideo' and method 'imgSendVideo'");
    target.imgSendVideo = Utils.castView(view, R.id.img_send_video, "field 'imgSendVideo'", TextView.class);
    viewSendVideo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgSendVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send_red_packet, "field 'imgSendRedPacket' and method 'setImgSendRedPacket'");
    target.imgSendRedPacket = Utils.castView(view, R.id.img_send_red_packet, "field 'imgSendRedPacket'", TextView.class);
    viewSendRedPacket = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImgSendRedPacket();
      }
    });
    // Taps on the room banner go to setJoinRoom, which relies on enterRoomId having been stored by
    // the profile callback.
    view = Utils.findRequiredView(source, R.id.rl_contain_room_status, "field 'rlContainRoomStatus' and method 'setJoinRoom'");
    target.rlContainRoomStatus = Utils.castView(view, R.id.rl_contain_room_status, "field 'rlContainRoomStatus'", RelativeLayout.class);
    viewRoomStatus = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setJoinRoom();
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_video_chat, "field 'video' and method 'video'");
    // Stored as a plain View with no cast, matching the activity's field type.
    target.video = view;
    viewVideoChat = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.video();
      }
    });
    // The back target's id comes from the picture library's R class, so the layout must contain a
    // view with that id or binding throws.
    view = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Gift and emoji views are bound only for their clicks, so no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_gift_message_session, "method 'showGiftDialog'");
    viewGift = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGiftDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_message_session, "method 'showFaceGroup'");
    viewFace = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFaceGroup();
      }
    });
  }

  @Override
  public void unbind() {
    MessageSessionActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views so they can be collected
    // with the layout.
    target.title = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.etInput = null;
    target.llBottom = null;
    target.rlMoreGroups = null;
    target.consMore = null;
    target.serviceList = null;
    target.imgMore = null;
    target.imgSendMessage = null;
    target.imgSendImg = null;
    target.imgSendVideo = null;
    target.imgSendRedPacket = null;
    target.rlContainRoomStatus = null;
    target.ivHead = null;
    target.tvName = null;
    target.video = null;

    // Each listener is removed before its reference is dropped. A removed listener can no longer
    // call into an activity whose fields are now null.
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
    viewSendMessage.setOnClickListener(null);
    viewSendMessage = null;
    viewSendImg.setOnClickListener(null);
    viewSendImg = null;
    viewSendVideo.setOnClickListener(null);
    viewSendVideo = null;
    viewSendRedPacket.setOnClickListener(null);
    viewSendRedPacket = null;
    viewRoomStatus.setOnClickListener(null);
    viewRoomStatus = null;
    viewVideoChat.setOnClickListener(null);
    viewVideoChat = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewFace.setOnClickListener(null);
    viewFace = null;
  }
}
