// Stand-in for the Zego audio/video kit (com.zego.zegoavkit2), which is not served here.
package com.zego.zegoavkit2.soundlevel;

/**
 * The sound level (0 to 100) of one stream.
 */
public class ZegoSoundLevelInfo {
    public String streamID = "";
    public float soundLevel;

    public ZegoSoundLevelInfo() {
    }

    public ZegoSoundLevelInfo(String streamID, float soundLevel) {
        this.streamID = streamID;
        this.soundLevel = soundLevel;
    }
}
