package com.live.cc.mine.entity;

public class UserBubbleBean {
}
