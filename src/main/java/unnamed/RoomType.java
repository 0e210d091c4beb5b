/*
 * Maps room descriptions to four room kinds, each carrying a fixed integer code from 0 to 3, read
 * through getRoomTypeCode.
 */
package unnamed;

import android.text.TextUtils;

public enum RoomType {

    /**
     * 单人视频直播
     */
    ROOM_TYPE_SINGLE_PLAYER_LIVE_VIDEO(0),

    /**
     * 多人视频直播
     */
    ROOM_TYPE_MULTI_PLAYER_LIVE_VIDEO(1),

    /**
     * 语聊房
     */
    ROOM_TYPE_MULTI_PLAYER_AUDIO_LIVE(2),

    /**
     * 多人语音相亲
     */
    ROOM_TYPE_MULTI_SPEED_DATING_AUDIO_LIVE(3);

    private int roomTypeCode;

    RoomType(int typeCode) {
        this.roomTypeCode = typeCode;
    }

    /**
     * Type "video" gives code 0 when mode is "solo" and code 1 otherwise. Type "audio_cp" gives 3,
     * and any other type, including null or empty, falls back to 2. Literal-first comparisons keep
     * null inputs from throwing.
     */
    public static RoomType resolveRoomType(String mode, String type) {
        if ("video".equals(type)) {
            if ("solo".equals(mode)) {
                return ROOM_TYPE_SINGLE_PLAYER_LIVE_VIDEO;
            } else {
                return ROOM_TYPE_MULTI_PLAYER_LIVE_VIDEO;
            }
        } else {
            if (!TextUtils.isEmpty(type) && type.equals("audio_cp")) {
                return ROOM_TYPE_MULTI_SPEED_DATING_AUDIO_LIVE;
            } else {
                return ROOM_TYPE_MULTI_PLAYER_AUDIO_LIVE;
            }
        }
    }

    public int getRoomTypeCode() {
        return roomTypeCode;
    }

}
