package com.live.cc.home.entity;

public class VoiceSignGetOptionBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
