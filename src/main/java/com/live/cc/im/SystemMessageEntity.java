package com.live.cc.im;

/**
 * A system notice (type system_msg); its text is msg.
 */
public class SystemMessageEntity extends ObserveBaseMessage {
}
