/*
 * Keeps the IM connection alive with a static repeating timer. Every 30 seconds it logs the IM and
 * TIM login states. It calls ImManager.login when TIM reports the network as disconnected, or when
 * getIMStates returns 296. All state is static, so there is one heartbeat per process. startHeart
 * creates the timer only when none is held. stopHeart cancels it and clears the field, so a later
 * startHeart can begin again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.live.cc.App;
import com.live.cc.im.ImManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMNetworkStatus;

public class HeartBeatUtil {
    private static int heartInterval = 30 * 1000;
    private static CountDownTimer heartTimer;
    private static CountDownTimer retryTimer;

    public static void startHeart() {
        if (heartTimer != null) {
            LogUtils.log("HeartBeatUtil  startHeart: already start");
            return;
        }
        LogUtils.log("HeartBeatUtil  startHeart");
        // Integer.MAX_VALUE milliseconds is about 24.8 days, so the timer acts as an endless
        // repeat and onFinish is left empty. start() returns the timer itself, and that is what
        // the field keeps for stopHeart.
        heartTimer = new CountDownTimer(Integer.MAX_VALUE, heartInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.log("HeartBeatUtil  onTick IMStates: " + ImManager.getInstance().getIMStates());
                LogUtils.log("HeartBeatUtil  onTick TIMManager.getInstance().getLoginStatus: " + TIMManager.getInstance().getLoginStatus());
                // The network check comes first. The 296 state check runs only while the network
                // is not reported disconnected, and both cases call the same login.
                if (TIMManager.getInstance().getNetworkStatus() ==  TIMNetworkStatus.TIM_NETWORK_STATUS_DISCONNECTED) {
                    ImManager.getInstance().login(App.getContext());
                } else if (ImManager.getInstance().getIMStates() == 296) {
                    ImManager.getInstance().login(App.getContext());
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public static void stopHeart() {
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }
    }

    public static void stopRetry() {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }
}
