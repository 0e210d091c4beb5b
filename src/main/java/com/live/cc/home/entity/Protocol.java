/*
 * Holds a single text content field.
 */
package com.live.cc.home.entity;

public class Protocol {
    private String content;

    public String getContent() {
        return content;
    }
}
