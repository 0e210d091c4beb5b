package com.live.cc.baselibrary.net.response;

import java.util.List;

/**
 * A whole (unpaged) list under "list".
 */
public class BaseListResponse<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
