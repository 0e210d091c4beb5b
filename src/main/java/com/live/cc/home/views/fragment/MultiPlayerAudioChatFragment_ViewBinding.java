/*
 * Looks up the chat fragment's list, bottom bar and message input in the given view and stores
 * them on the fragment, then clears them again on unbind.
 */
package com.live.cc.home.views.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.widget.RoomBottomLayout;
import com.live.cc.widget.RoomMsgSendLayout;

/**
 * Binds the chat page's list, bottom bar and input layout.
 */
public class MultiPlayerAudioChatFragment_ViewBinding implements Unbinder {
  private MultiPlayerAudioChatFragment target;

  public MultiPlayerAudioChatFragment_ViewBinding(MultiPlayerAudioChatFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws at once with the field named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'recyclerView'", RecyclerView.class);
    target.roomBottomLayout = Utils.findRequiredViewAsType(source, R.id.rbl, "field 'roomBottomLayout'", RoomBottomLayout.class);
    target.msgSendLayout = Utils.findRequiredViewAsType(source, R.id.msg_send, "field 'msgSendLayout'", RoomMsgSendLayout.class);
  }

  @Override
  public void unbind() {
    MultiPlayerAudioChatFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.roomBottomLayout = null;
    target.msgSendLayout = null;
  }
}
