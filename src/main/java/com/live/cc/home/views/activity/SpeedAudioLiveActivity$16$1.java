package com.live.cc.home.views.activity;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;

import unnamed.EventBusUtils;
import unnamed.EventMessage;

class SpeedAudioLiveActivity$16$1 extends BaseObserver {
	final SpeedAudioLiveActivity$16 observer;

	SpeedAudioLiveActivity$16$1(SpeedAudioLiveActivity$16 observer) {
		this.observer = observer;
	}

	/**
	 * Runs after the server confirms the leave. It stops publishing and logs out of the Zego room,
	 * then clears local room state and minimize. Only then does it request the camera id carried
	 * by the chat message.
	 */
	@Override
	public void success() {
		ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
		ZGManager.getInstance().loginOutRoom();
		RoomBaseNew.getInstance().setMinimize(false);
		RoomBaseNew.getInstance().setRoomId();
		EventBusUtils.post(new EventMessage(11114));
		// The empty-string prefix turns the camera id into a String for the request.
		ApiFactory.getInstance().applyCamera("" + this.observer.message.getData().getCamera_id(), new SpeedAudioLiveActivity$16$1$1(this));
	}
}
