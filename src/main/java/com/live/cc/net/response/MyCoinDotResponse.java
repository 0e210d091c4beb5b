/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.live.cc.net.response;

public class MyCoinDotResponse {
}
