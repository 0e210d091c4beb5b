/*
 * Gson reads the keys is_show_hello_btn, is_anchor and rest_second into camelCase int fields
 * through @SerializedName. Renaming a Java field leaves the mapping intact, but editing a key
 * string changes which JSON key is read.
 */
package com.live.cc.home.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SayHelloConfigResponse implements Serializable {
    @SerializedName(value = "is_show_hello_btn")
    private int isShowHelloBtn;//是否显示打招呼按钮
    @SerializedName(value = "is_anchor")
    private int isAnchor;//是否是主播
    /**
     * As a primitive int, this stays 0 when not set, the same value as a real zero.
     */
    @SerializedName(value = "rest_second")
    private int restSecond;//剩余秒数

    public int getIsShowHelloBtn() {
        return isShowHelloBtn;
    }

    public void setIsShowHelloBtn(int isShowHelloBtn) {
        this.isShowHelloBtn = isShowHelloBtn;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public int getRestSecond() {
        return restSecond;
    }

    public void setRestSecond(int restSecond) {
        this.restSecond = restSecond;
    }
}
