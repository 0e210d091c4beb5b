package com.live.cc.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A seat of the speed-dating voice room. It shows and behaves like the party room's seat
 * (AudioMicLayout: occupant, mic state, wave, lock, gift count, countdown); the speed-dating
 * room only tells its seats apart by this type (the seat callbacks have an overload for it).
 */
public class AudioSpeedMicLayout extends AudioMicLayout {

    public AudioSpeedMicLayout(Context context) {
        super(context);
    }

    public AudioSpeedMicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSpeedMicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
