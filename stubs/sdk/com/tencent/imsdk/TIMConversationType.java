// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

/**
 * Kind of a conversation: one-to-one with a user, or a group.
 */
public enum TIMConversationType {
    C2C,
    Group
}
