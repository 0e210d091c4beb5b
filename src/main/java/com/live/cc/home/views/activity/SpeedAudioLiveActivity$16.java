package com.live.cc.home.views.activity;

import com.live.cc.im.ChatTextMessage;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;

import unnamed.ConfirmDialog;

/**
 * On confirm, leaves the current room first. The camera request is made only in the leave call's
 * success handler.
 */
class SpeedAudioLiveActivity$16 implements ConfirmDialog.ConfirmListener {
	final SpeedAudioLiveActivity activity;
	final ChatTextMessage message;

	SpeedAudioLiveActivity$16(SpeedAudioLiveActivity activity, ChatTextMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void confirm() {
		// The room id is read when the user confirms, not when the dialog was built.
		ApiFactory.getInstance().leaveRoom(RoomBaseNew.getInstance().getRoomId(), new SpeedAudioLiveActivity$16$1(this));
	}
}
