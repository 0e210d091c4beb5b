package com.live.cc.mine.entity;

/**
 * A weight choice: the label shown ("55kg") and the value sent to the server ("55"). The picker
 * labels each item with toString(), the label.
 */
public class Weight {
    private String weight;
    private String value;

    public Weight(String weight, String value) {
        this.weight = weight;
        this.value = value;
    }

    public String getWeight() {
        return weight;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return weight;
    }
}
