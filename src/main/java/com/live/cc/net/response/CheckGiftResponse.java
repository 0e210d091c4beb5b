package com.live.cc.net.response;

/**
 * The gift picked in the gift dialog: the gift itself and its ids.
 */
public class CheckGiftResponse {
    private String id;
    private String gift_id;
    private GiftResponse giftResponse;

    public CheckGiftResponse() {
    }

    public CheckGiftResponse(String id, String gift_id, GiftResponse giftResponse) {
        this.id = id;
        this.gift_id = gift_id;
        this.giftResponse = giftResponse;
    }

    public String getId() {
        return id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public GiftResponse getGiftResponse() {
        return giftResponse;
    }
}
