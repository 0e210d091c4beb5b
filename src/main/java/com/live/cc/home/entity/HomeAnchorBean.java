/*
 * Models one anchor entry that Gson fills from JSON. The @SerializedName keys map snake_case names
 * such as user_nickname onto camelCase fields, while images, charm and rich bind under their own
 * names. The only logic is getCover, which picks the first picture out of the images string.
 * getImages still returns the whole raw string, so callers choose between the full value and the
 * first entry.
 */
package com.live.cc.home.entity;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HomeAnchorBean implements Serializable {
    @SerializedName(value = "user_id")
    private String userId;
    @SerializedName(value = "user_nickname")
    private String userNickname;
    @SerializedName(value = "user_avatar")
    private String userAvatar;
    /**
     * Primitive int fields such as this one, updateTime, userEnterRoomId, isInRoom and isVideoChat
     * start at 0. They stay 0 unless a value is set, so an unset value cannot be told apart from a
     * real 0.
     */
    @SerializedName(value = "user_status")
    private int userStatus;
    /**
     * getCover treats this single string as a list divided by '|' or, failing that, by ','.
     */
    private String images;
    @SerializedName(value = "user_intro")
    private String userIntro;
    @SerializedName(value = "new_user")
    private PlatFormUserBean.NewUserBean newUser;
    @SerializedName(value = "room_label")
    private PlatFormUserBean.RoomLabelBean roomLabel;
    private PlatFormUserBean.CharmBean charm;
    private PlatFormUserBean.RichBean rich;
    @SerializedName(value = "update_time")
    private int updateTime;

    @SerializedName(value = "user_enter_room_id")
    private int userEnterRoomId;

    @SerializedName(value = "is_in_room")
    private int isInRoom;

    public int getIsInRoom() {
        return isInRoom;
    }

    public void setIsInRoom(int isInRoom) {
        this.isInRoom = isInRoom;
    }

    public int getIsVideoChat() {
        return isVideoChat;
    }

    public void setIsVideoChat(int isVideoChat) {
        this.isVideoChat = isVideoChat;
    }

    @SerializedName(value = "is_video_chat")
    private int isVideoChat;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getImages() {

        return images;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public PlatFormUserBean.NewUserBean getNewUser() {
        return newUser;
    }

    public void setNewUser(PlatFormUserBean.NewUserBean newUser) {
        this.newUser = newUser;
    }

    public PlatFormUserBean.RoomLabelBean getRoomLabel() {
        return roomLabel;
    }

    public void setRoomLabel(PlatFormUserBean.RoomLabelBean roomLabel) {
        this.roomLabel = roomLabel;
    }

    public PlatFormUserBean.CharmBean getCharm() {
        return charm;
    }

    public void setCharm(PlatFormUserBean.CharmBean charm) {
        this.charm = charm;
    }

    public PlatFormUserBean.RichBean getRich() {
        return rich;
    }

    public void setRich(PlatFormUserBean.RichBean rich) {
        this.rich = rich;
    }

    /**
     * Returns the first picture in images, or null when images is null or empty.
     */
    public String getCover() {
        if (TextUtils.isEmpty(images)) {
            return null;
        }
        // The '|' is escaped because String.split takes a regex. A bare '|' would be an
        // alternation of empty patterns and would split between every character.
        String[] temp = images.split("\\|");
        // One piece means no '|' divided the string, so ',' is tried as the separator instead. For
        // example, "a.jpg,b.jpg" gives "a.jpg", while "a.jpg|b.jpg" skips this branch and also
        // gives "a.jpg". A string with both separators, such as "x,y|z", returns "x,y", because
        // the '|' split already yields two pieces.
        if (temp != null && temp.length == 1) {
            temp = images.split(",");
            if (temp != null) {
                return temp[0];
            }
        }
        return temp[0];
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserEnterRoomId() {
        return userEnterRoomId;
    }

    public void setUserEnterRoomId(int userEnterRoomId) {
        this.userEnterRoomId = userEnterRoomId;
    }
}
