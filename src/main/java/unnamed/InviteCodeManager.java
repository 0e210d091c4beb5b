/*
 * Holds, as a process-wide singleton, the invite code and source read from install data. It hands
 * the code out with a fixed fallback when none was stored.
 */
package unnamed;

import android.text.TextUtils;

import com.live.cc.net.response.OpenInstallData;

public class InviteCodeManager {

    private static volatile InviteCodeManager instance;

    private String inviteCode;

    private String from;

    private InviteCodeManager() {

    }

    public static InviteCodeManager getInstance() {
        if (instance == null) {
            synchronized (InviteCodeManager.class) {
                instance = new InviteCodeManager();
            }
        }

        return instance;
    }

    public void saveInstallData(OpenInstallData data) {
        if (data == null) {
            return;
        }

        String inviteCode = data.getInvite_code();
        if (!TextUtils.isEmpty(inviteCode)) {
            // An empty incoming code keeps the earlier one, but from is overwritten on every call,
            // even with null.
            this.inviteCode = inviteCode;
        }

        this.from = data.getFrom();
    }

    public String getInviteCode() {
        if(TextUtils.isEmpty(inviteCode)) {
            // The fallback is written into the field, so it remains until saveInstallData stores a
            // non-empty code.
            inviteCode = "agent.0003";
        }

        return inviteCode;
    }
}
