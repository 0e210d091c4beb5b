/*
 * An empty class with no fields or methods.
 */
package com.live.cc.broadcaster.entity;

public class RecommedBean {
}
