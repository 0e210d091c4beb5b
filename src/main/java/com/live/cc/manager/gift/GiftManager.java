package com.live.cc.manager.gift;

import android.text.TextUtils;

/**
 * Keeps the signed-in user's coin balance as the server last reported it (after a gift is sent,
 * or when the gift panel loads the user's info), so every gift panel shows the same balance.
 */
public class GiftManager {
    private static volatile GiftManager instance;

    private String coin;

    private GiftManager() {
    }

    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty value is ignored, so a reply without a balance keeps the last known one.
     */
    public void setCoin(String coin) {
        if (!TextUtils.isEmpty(coin)) {
            this.coin = coin;
        }
    }

    /**
     * The last reported balance, or null while none has been reported.
     */
    public String getCoin() {
        return coin;
    }
}
