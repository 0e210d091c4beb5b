package com.live.cc.baselibrary.net.response;

/**
 * An answer whose payload is one object under "data".
 */
public class BaseEntityResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
