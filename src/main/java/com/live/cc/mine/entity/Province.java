package com.live.cc.mine.entity;

/**
 * A province in the city picker's first column. The picker labels each item with toString(), the
 * province name.
 */
public class Province {
    private String provinceName;

    public Province(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    @Override
    public String toString() {
        return provinceName;
    }
}
