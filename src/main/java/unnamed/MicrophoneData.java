package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One seat of the video-mic row, as the room's mic-change message lists them: the seat index and
 * the user on it (no user id when the seat is empty).
 */
public class MicrophoneData {

    @SerializedName(value = "index", alternate = {"seat", "mic_index"})
    private int index;

    @SerializedName(value = "user_id", alternate = {"userId"})
    private String userId;

    @SerializedName(value = "user_avatar", alternate = {"avatar"})
    private String avatar;

    @SerializedName(value = "user_nickname", alternate = {"nickname"})
    private String nickname;

    public int getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
