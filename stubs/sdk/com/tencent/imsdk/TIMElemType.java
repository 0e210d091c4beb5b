// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * Kind of a message element.
 */
public enum TIMElemType {
    Text,
    Image,
    GroupTips
}
