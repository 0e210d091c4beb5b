package com.live.cc.room.entity;

public class RoomHeartBean {
}
