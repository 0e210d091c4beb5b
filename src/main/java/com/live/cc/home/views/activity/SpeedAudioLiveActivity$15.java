package com.live.cc.home.views.activity;

import com.live.cc.baselibrary.net.observer.BaseObserver;

class SpeedAudioLiveActivity$15 extends BaseObserver {
	final SpeedAudioLiveActivity activity;

	SpeedAudioLiveActivity$15(SpeedAudioLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success() {
		// 8 is View.GONE, so the avatar layout stops taking space once the request succeeds.
		this.activity.relAvatar.setVisibility(8);
	}
}
