package unnamed;

import android.content.Context;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;

/**
 * Asks whether to blacklist a user and, on confirm, adds them to the blacklist. The callback
 * hears of a successful block (with the blocked user's id).
 */
public class BlockUserDialog extends ConfirmDialog {

    private String userId;
    private GiftCallback callback;

    public BlockUserDialog(Context context, String userId, String nickname) {
        super(context);
        setConfirmText("拉黑");
        setConfirmListener(this::block);
        setUser(userId, nickname);
    }

    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

    public void setUser(String userId, String nickname) {
        this.userId = userId;
        setMessage("确定拉黑 " + nickname + " 吗?\n拉黑后将不再收到对方的消息");
    }

    private void block() {
        final String blockedId = userId;
        ApiFactory.getInstance().addToBlackList(blockedId, new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("拉黑成功!");
                if (callback != null) {
                    callback.onSuccess(blockedId);
                }
            }
        });
    }
}
