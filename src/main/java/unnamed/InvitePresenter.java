package unnamed;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.GetShareBackgroundResponse;
import com.live.cc.net.response.InviteResponse;

import java.util.List;

/**
 * Invite screen: the invite reward and rules, and the share cards for the invite.
 */
public class InvitePresenter extends BasePresenter<InviteView> {

    public InvitePresenter(InviteView view) {
        super(view);
    }

    /**
     * @param icon    picture of the share card when the server has no share background
     * @param title   title of the share cards
     * @param content text (and link) that is shared
     */
    public void loadInviteInfo(String icon, String title, String content) {
        ApiFactory.getInstance().getInvite(new BaseEntityObserver<InviteResponse>() {
            @Override
            protected void success(InviteResponse response) {
                if (response != null) {
                    view.showInviteInfo(response);
                }
            }
        });
        String cardTitle = TextUtils.isEmpty(title) ? "邀请好友" : title;
        String cardContent = content == null ? "" : content;
        ApiFactory.getInstance().getShareBackground(new BaseEntityObserver<GetShareBackgroundResponse>() {
            @Override
            protected void success(GetShareBackgroundResponse response) {
                List<String> backgrounds = response == null ? null : response.getBackground();
                view.setShareFiles(MinePresenter.buildShareFiles(backgrounds, icon, cardTitle, cardContent, cardContent));
            }

            @Override
            protected void error() {
                view.setShareFiles(MinePresenter.buildShareFiles(null, icon, cardTitle, cardContent, cardContent));
            }
        });
    }
}
