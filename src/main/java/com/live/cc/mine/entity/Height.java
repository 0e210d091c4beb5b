package com.live.cc.mine.entity;

/**
 * A height choice: the label shown ("170cm") and the value sent to the server ("170"). The picker
 * labels each item with toString(), the label.
 */
public class Height {
    private String height;
    private String value;

    public Height(String height, String value) {
        this.height = height;
        this.value = value;
    }

    public String getHeight() {
        return height;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return height;
    }
}
