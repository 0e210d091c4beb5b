package com.live.cc.message.entity.message;

public class ServiceMessage {
    private int id;
    /**
     * The quick question's text shown in the service chat's list.
     */
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
