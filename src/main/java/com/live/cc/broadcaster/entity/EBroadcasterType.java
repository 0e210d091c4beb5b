/*
 * Broadcaster type with a single value, BROADCASTER_NEW.
 */
package com.live.cc.broadcaster.entity;

public enum EBroadcasterType {
    BROADCASTER_NEW
}
