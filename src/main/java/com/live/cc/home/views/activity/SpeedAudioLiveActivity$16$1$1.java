package com.live.cc.home.views.activity;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.single.entity.ApplyConnect;

/**
 * Final step after leaving the room: the activity finishes once applyCamera reports success.
 */
class SpeedAudioLiveActivity$16$1$1 extends BaseEntityObserver<ApplyConnect> {
	final SpeedAudioLiveActivity$16$1 outer;

	SpeedAudioLiveActivity$16$1$1(SpeedAudioLiveActivity$16$1 outer) {
		this.outer = outer;
	}

	@Override
	protected void success(ApplyConnect connect) {
		this.outer.observer.activity.finish();
	}
}
