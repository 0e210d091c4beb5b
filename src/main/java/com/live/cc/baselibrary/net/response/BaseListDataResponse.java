package com.live.cc.baselibrary.net.response;

import java.util.List;

/**
 * A list under "list", as BaseListDataObserver reads it.
 */
public class BaseListDataResponse<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
