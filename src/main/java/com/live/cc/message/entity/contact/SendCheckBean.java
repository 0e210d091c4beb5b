package com.live.cc.message.entity.contact;

public class SendCheckBean {
}
