/*
 * The answer type of WxApiService's user-info call; it declares no fields.
 */
package com.live.cc.platforms.wechat;

public class WxUserInfo {
}
