/*
 * One selectable option: an int id and its title.
 */
package com.live.cc.home.entity;

public class VoiceSignGetOptionBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
