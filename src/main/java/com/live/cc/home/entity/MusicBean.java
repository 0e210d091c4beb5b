package com.live.cc.home.entity;

import java.io.Serializable;

/**
 * Answer of the music presenters' list requests (MusicContract, AddMusicContract). The screens
 * only pass it through; nothing is read from it.
 */
public class MusicBean implements Serializable {
}
