package unnamed;

import android.app.Activity;
import android.content.Context;

import com.live.cc.broadcaster.entity.FloatWindowBean;
import com.live.cc.broadcaster.views.widget.FloatWindowPop;
import com.live.cc.broadcaster.views.widget.GiftReraWindowPop;
import com.live.cc.broadcaster.views.widget.GiftWindowPop;

/**
 * One floating gift banner waiting to be shown: its bean and how long it may stay. The banner
 * itself is a FloatWindowPop (for an egg prize a GiftWindowPop or GiftReraWindowPop) over the
 * activity on top; FloatWindowHelper shows the banners one after another.
 */
public class FloatWindowDisplay {

    private Context context;
    private FloatWindowBean bean;
    private long durationMs;

    /** Sets what the banner shows and for how long at most (ms). */
    public void setup(Context context, FloatWindowBean bean, long durationMs) {
        this.context = context;
        this.bean = bean;
        this.durationMs = durationMs;
    }

    FloatWindowBean getBean() {
        return bean;
    }

    long getDurationMs() {
        return durationMs;
    }

    /** Shows the banner over the top activity; false when there is no activity to show it on. */
    boolean open() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null || activity.isFinishing() || bean == null) {
            LogUtils.log("FloatWindowDisplay no activity for the banner, context " + context);
            return false;
        }
        // An egg prize announced site-wide has its own banner: big (giftType 1) or rare (2).
        if (bean.floatType == 2 && bean.giftType == 1) {
            GiftWindowPop pop = new GiftWindowPop(activity);
            pop.setWindowBean(bean);
            pop.showPopupWindow();
        } else if (bean.floatType == 2 && bean.giftType == 2) {
            GiftReraWindowPop pop = new GiftReraWindowPop(activity);
            pop.setWindowBean(bean);
            pop.showPopupWindow();
        } else {
            FloatWindowPop pop = new FloatWindowPop(activity);
            pop.setWindowBean(bean);
            pop.showPopupWindow();
        }
        return true;
    }
}
