package com.live.cc.mine.entity;

/**
 * One personal label offered on the label screen, with whether the user has picked it.
 */
public class ChooseLabelEntity {
    private String labelValue;
    private boolean checked;

    public ChooseLabelEntity(String labelValue, boolean checked) {
        this.labelValue = labelValue;
        this.checked = checked;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return labelValue;
    }
}
