package com.live.cc.mine.entity;

/**
 * One row of the mine tab's menu: its title, which is also the row's click key, and its icon.
 */
public class MineItemBean {
    private String title;
    private int icon;

    public MineItemBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
