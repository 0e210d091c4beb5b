// Stand-in only (no such class in the Tencent IM SDK): the server side of the in-memory IM service
// in TIMManager, for the API server stand-in in the same JVM, as the real server sends through the
// vendor's IM cloud. Safe to call from any thread; messages reach the app on the main thread.
package com.tencent.imsdk;

import android.text.TextUtils;

/**
 * Sends text messages to users and groups, and manages group members on the server's behalf.
 */
public final class TIMServerPush {

    /** The sender of server messages, as the vendor's server API names its admin account. */
    public static final String ADMIN = "administrator";

    private TIMServerPush() {
    }

    /**
     * Sends a one-to-one text from the admin account to the user. True when the user was logged in
     * and the message is on its way to the listeners; false when it is kept for the user's next
     * login (or the arguments are empty).
     */
    public static boolean pushToUser(String userId, String text) {
        return pushToUser(ADMIN, userId, text);
    }

    /** Same as pushToUser(userId, text), sent as from fromUserId (the conversation's peer). */
    public static boolean pushToUser(String fromUserId, String userId, String text) {
        if (TextUtils.isEmpty(userId) || text == null) {
            return false;
        }
        return TIMManager.deliverToUser(userId, textMessage(TIMConversationType.C2C, TextUtils.isEmpty(fromUserId) ? ADMIN : fromUserId, text));
    }

    /**
     * Sends a text to the group (the conversation's peer is the group id): it reaches the group's
     * members who are logged in. Returns how many members it reached (0 or 1 in one JVM).
     */
    public static int pushToGroup(String groupId, String text) {
        if (TextUtils.isEmpty(groupId) || text == null) {
            return 0;
        }
        return TIMManager.deliverToGroup(groupId, textMessage(TIMConversationType.Group, groupId, text));
    }

    /** Adds a user to a group (as the server does when a user enters a room). */
    public static void addGroupMember(String groupId, String userId) {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId)) {
            TIMManager.addMember(groupId, userId);
        }
    }

    public static void removeGroupMember(String groupId, String userId) {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(userId)) {
            TIMManager.removeMember(groupId, userId);
        }
    }

    private static TIMMessage textMessage(TIMConversationType type, String peer, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage(new TIMConversation(type, peer));
        message.addElement(elem);
        return message;
    }
}
