/*
 * Keeps the state of one multi-person audio room: its id, type and category as strings, whether
 * the microphone is open, the room's EnterRoomResponse, and a list of ChatMultiMessage values.
 * Every field is a plain get/set pair with no checks.
 */
package com.live.cc.home.entity;

import com.live.cc.im.ChatMultiMessage;
import com.live.cc.net.response.EnterRoomResponse;

import java.util.List;

public class MultiAudioBean {
    private String roomId;
    private String roomType;
    private boolean micOn;//是否打开麦克风
    /**
     * tempList starts null and is stored and returned by reference, with no copying.
     */
    private List<ChatMultiMessage> tempList;
    private EnterRoomResponse mEnterRoomResponse;

    public boolean isMicOn() {
        return micOn;
    }

    public List<ChatMultiMessage> getTempList() {
        return tempList;
    }

    public void setTempList(List<ChatMultiMessage> tempList) {
        this.tempList = tempList;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomType() {
        return roomType;
    }

    /**
     * category is declared mid-class but behaves like the other fields and stays null until
     * setCategory is called.
     */
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public EnterRoomResponse getmEnterRoomResponse() {
        return mEnterRoomResponse;
    }

    public void setmEnterRoomResponse(EnterRoomResponse mEnterRoomResponse) {
        this.mEnterRoomResponse = mEnterRoomResponse;
    }

    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
