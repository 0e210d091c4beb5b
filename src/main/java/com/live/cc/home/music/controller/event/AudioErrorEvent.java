package com.live.cc.home.music.controller.event;

/**
 * 音频出错时的事件
 */
public class AudioErrorEvent {
}
