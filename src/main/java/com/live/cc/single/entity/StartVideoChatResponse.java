/*
 * Result of starting a video chat, read by Gson without @SerializedName. Each snake_case field
 * name must therefore equal its JSON key, and renaming a field would leave it unset.
 */
package com.live.cc.single.entity;

import java.io.Serializable;

public class StartVideoChatResponse implements Serializable {

    private String video_chat_screen_case;
    /**
     * coin is held as text here, so callers must parse it before doing arithmetic.
     */
    private String coin;
    private int send_seconds;
    private String order_no;

    public String getVideo_chat_screen_case() {
        return video_chat_screen_case;
    }

    public void setVideo_chat_screen_case(String video_chat_screen_case) {
        this.video_chat_screen_case = video_chat_screen_case;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public int getSend_seconds() {
        return send_seconds;
    }

    public void setSend_seconds(int send_seconds) {
        this.send_seconds = send_seconds;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
