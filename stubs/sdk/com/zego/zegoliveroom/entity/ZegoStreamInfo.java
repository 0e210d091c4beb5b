// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom.entity;

/**
 * One stream published in a room: its id and the user who publishes it.
 */
public class ZegoStreamInfo {
    public String userID = "";
    public String userName = "";
    public String streamID = "";
    public String extraInfo = "";

    @Override
    public String toString() {
        return "ZegoStreamInfo{streamID=" + streamID + ", userID=" + userID + ", userName=" + userName + "}";
    }
}
