package com.live.cc.home.adapter;

/**
 * Declares an empty class with no fields or methods.
 */
public class HomeBannerLoader  {

}
