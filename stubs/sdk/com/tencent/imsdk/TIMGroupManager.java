// Stand-in for the Tencent IM SDK v4 API (com.tencent.imsdk), written from this app's callers.
package com.tencent.imsdk;

import android.text.TextUtils;

/**
 * Group membership of the logged-in user, kept by the in-memory service in TIMManager.
 */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the logged-in user a member of the group; joining a group the user is already in
     * succeeds as well. The group is created on its first member.
     */
    public void applyJoinGroup(String groupId, String reason, final TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            TIMManager.fail(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (TextUtils.isEmpty(groupId)) {
            TIMManager.fail(callBack, TIMManager.ERR_INVALID_PARAMETERS, "group id is empty");
            return;
        }
        TIMManager.addMember(groupId, user);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
