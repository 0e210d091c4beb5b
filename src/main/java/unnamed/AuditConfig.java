package unnamed;

/**
 * Review switches the server sends at start-up; 0 hides the feature.
 */
public class AuditConfig {
    private int qqLoginFlag;
    /**
     * 0 hides the call history page of the message tab.
     */
    private int type;
    private int videoChatStatus;
    private int videoStatus;
    private int wechatLoginFlag;

    public int getQqLoginFlag() {
        return qqLoginFlag;
    }

    public int getType() {
        return type;
    }

    public int getVideoChatStatus() {
        return videoChatStatus;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public int getWechatLoginFlag() {
        return wechatLoginFlag;
    }
}
