/*
 * A class with no fields or methods, so it carries no data.
 */
package com.live.cc.widget.entity;

public class ComboBean {
}
