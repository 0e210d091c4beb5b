// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom.entity;

/**
 * Room information passed to IZegoRoomCallback.onRoomInfoUpdated. The stand-in never sends
 * room information updates; the type exists for the callback's signature.
 */
public class ZegoRoomInfo {
}
