package com.live.cc.baselibrary.net.response;

import java.util.List;

/**
 * An answer whose "data" is the list itself rather than an object holding one.
 */
public class BaseLableponse<T> extends BaseResponse {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
