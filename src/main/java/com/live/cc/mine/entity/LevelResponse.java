package com.live.cc.mine.entity;

/**
 * The user's level of one kind (wealth "rich" or charm "charm"): the level, its badge, the
 * experience so far and the experience the next level needs.
 */
public class LevelResponse {
    private int level;
    private String image;
    private long experience;
    private long next_experience;

    public int getLevel() {
        return level;
    }

    public String getImage() {
        return image;
    }

    public long getExperience() {
        return experience;
    }

    public long getNext_experience() {
        return next_experience;
    }
}
