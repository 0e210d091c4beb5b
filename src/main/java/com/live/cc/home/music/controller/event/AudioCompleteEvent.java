package com.live.cc.home.music.controller.event;

/**
 * 音频播放完成
 */
public class AudioCompleteEvent {
}
