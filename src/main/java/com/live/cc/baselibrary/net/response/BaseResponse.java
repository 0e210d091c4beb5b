package com.live.cc.baselibrary.net.response;

/**
 * The envelope every API answer shares: a code, kept as a String because the observers and
 * ErrorUtils switch on it as text ("40001", "50003", ...), and a message shown to the user.
 */
public class BaseResponse {
    /**
     * The code the server sends for a successful call. Every failure code the app handles is a
     * five-digit 4xxxx/5xxxx value, so success uses the HTTP-style "200".
     */
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
