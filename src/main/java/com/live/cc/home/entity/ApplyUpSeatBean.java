/*
 * Fieldless response type that carries no data.
 */
package com.live.cc.home.entity;

public class ApplyUpSeatBean {
}
