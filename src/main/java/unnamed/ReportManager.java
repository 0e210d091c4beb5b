package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.net.ApiFactory;

/**
 * Reports a user: asks for the reason in a list dialog, then sends the report. The report type
 * sent is the reason's number in the list (1-based) and the content is the reason's text.
 */
public class ReportManager {

    private static final String[] REASONS = {"色情低俗", "政治敏感", "广告骚扰", "诈骗欺诈", "人身攻击", "其他"};

    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void report(Activity activity, final String userId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("举报")
                .setItems(REASONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        send(userId, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void send(String userId, int reason) {
        ApiFactory.getInstance().personalReport(userId, String.valueOf(reason + 1), REASONS[reason],
                new BaseObserver() {
                    @Override
                    protected void success() {
                        ToastUtils.show("举报成功!");
                    }
                });
    }
}
