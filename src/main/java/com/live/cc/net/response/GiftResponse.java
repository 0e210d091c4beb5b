package com.live.cc.net.response;

import com.zhangyf.gift.bean.GiftIdentify;

/**
 * A gift as shown in the reward animation.
 */
public class GiftResponse implements GiftIdentify {
    private String gift_num;
    private String id;
    private String logo;
    private String name;
    private String sendUserAvatar;
    private String sendUserName;
    private int theUserId;
    /** The price in coins, for gifts of the gift list. */
    private String coin;
    /** For a bag entry, the id of the gift it holds (id is then the bag entry's id). */
    private String gift_id;

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public void setSendUserAvatar(String sendUserAvatar) {
        this.sendUserAvatar = sendUserAvatar;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getCoin() {
        return coin;
    }

    public String getGift_id() {
        return gift_id;
    }

    public int getTheUserId() {
        return theUserId;
    }

    public void setTheUserId(int theUserId) {
        this.theUserId = theUserId;
    }
}
