/*
 * Pairs an image URL with a public, mutable selection flag.
 */
package com.live.cc.home.entity;

public class ImageBean {
    public String imgUrl;
    public boolean isSelector;
}
