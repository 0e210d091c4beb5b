/*
 * Card data for a room in a home list, mostly read-only strings. Only the banner list is a public
 * field that outside code assigns directly; the room fields have getters alone.
 */
package com.live.cc.net.response;

import java.util.List;

/**
 * A room card on the home lists. The first entry of a list can be a header holding the banners.
 */
public class HomeRoomResponse {
    /**
     * Public with no getter or setter, so it is read and written directly; it stays null on
     * ordinary room entries unless assigned.
     */
    public List<HomeBannerResponse> bannerResponses;
    /**
     * The getter returns this array itself, so callers share it and any change they make to it.
     */
    private String[] anchor;
    private String gift_num;
    private String room_auth_flg;
    private String room_bg_color;
    private String room_cover;
    private String room_host_user_avatar;
    private String room_id;
    private String room_label;
    /**
     * Returned as the stored list itself; null when absent.
     */
    private List<String> room_label_colors;
    private String room_label_text;
    private String room_name;
    private String user_avatar;

    public String[] getAnchor() {
        return anchor;
    }

    public String getGift_num() {
        return gift_num;
    }

    public String getRoom_auth_flg() {
        return room_auth_flg;
    }

    public String getRoom_bg_color() {
        return room_bg_color;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public String getRoom_host_user_avatar() {
        return room_host_user_avatar;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_label() {
        return room_label;
    }

    public List<String> getRoom_label_colors() {
        return room_label_colors;
    }

    public String getRoom_label_text() {
        return room_label_text;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }
}
