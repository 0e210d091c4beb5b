/*
 * An empty entity type with no fields or methods.
 */
package com.live.cc.single.entity;

public class SingleConnect {
}
