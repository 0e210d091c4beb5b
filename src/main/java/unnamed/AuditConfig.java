package unnamed;

/**
 * Review switches the server sends at start-up; 0 hides the feature.
 */
public class AuditConfig {
    private int qqLoginFlag;
    private int videoChatStatus;
    private int videoStatus;
    private int wechatLoginFlag;

    public int getQqLoginFlag() {
        return qqLoginFlag;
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
