package com.live.cc.im;

import java.util.List;
import unnamed.MicrophoneData;

/**
 * The new mic list of the current room (type microphone_change).
 */
public class VideoMicChangeMessage extends ObserveBaseMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MicrophoneData> microphone;

        public List<MicrophoneData> getMicrophone() {
            return microphone;
        }
    }
}
