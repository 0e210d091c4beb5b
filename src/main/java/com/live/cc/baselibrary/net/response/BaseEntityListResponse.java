package com.live.cc.baselibrary.net.response;

import java.util.List;

/**
 * One page of a paged list: the items under "data" and a flag for whether another page follows.
 * The flag arrives as "hasMore" or as "has_more"; the list observer treats either as true.
 */
public class BaseEntityListResponse<T> {
    private List<T> data;
    private boolean hasMore;
    private boolean has_more;

    public List<T> getData() {
        return data;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean hasMoreData() {
        return has_more;
    }
}
