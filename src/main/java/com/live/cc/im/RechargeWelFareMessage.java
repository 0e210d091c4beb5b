package com.live.cc.im;

/**
 * The first-recharge welfare notice (type recharge_welfare); its readers only need the event.
 */
public class RechargeWelFareMessage extends ObserveBaseMessage {
}
