package com.live.cc.message.entity.message;

public class ServiceMessage {
    private int id;

    public int getId() {
        return id;
    }
}
