package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.entity.ShareFileEntity;
import com.live.cc.mine.views.fragment.MineFragment;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CertifyResponse;
import com.live.cc.net.response.GetShareBackgroundResponse;
import com.live.cc.net.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Mine tab: the user's info and certification state, the camera switch and the share cards.
 */
public class MinePresenter extends BasePresenter<MineFragment> {

    public MinePresenter(MineFragment view) {
        super(view);
    }

    @Override
    public void start() {
        getUserInfo();
        getCertifyInfo();
    }

    /**
     * Loads the signed-in user's info, keeps it in UserManager and shows it.
     */
    public void getUserInfo() {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse response) {
                UserManager.getInstance().saveUserInfo(response);
                view.showUserInfo(response);
            }
        });
    }

    public void getCertifyInfo() {
        ApiFactory.getInstance().getCertify(new BaseEntityObserver<CertifyResponse>() {
            @Override
            protected void success(CertifyResponse response) {
                if (response != null) {
                    view.setCertifyResponse(response);
                }
            }
        });
    }

    /**
     * Sends the camera status ("D" open, "N" closed) and redraws the switch once the server took
     * it; a refusal reloads the user info so the switch shows the server's state again.
     */
    public void setCameraStatus(String status) {
        ApiFactory.getInstance().changeConfig(status, new BaseObserver() {
            @Override
            protected void success() {
                view.refreshCameraSwitch();
            }

            @Override
            protected void error() {
                getUserInfo();
            }
        });
    }

    /**
     * One share card per share background the server offers (the downloaded file when
     * ShareBackgroundDownloader has saved it), titled with the nickname and the user number.
     */
    public void generateShareFiles(String nickname, String userNumber, String shareUrl) {
        ApiFactory.getInstance().getShareBackground(new BaseEntityObserver<GetShareBackgroundResponse>() {
            @Override
            protected void success(GetShareBackgroundResponse response) {
                List<String> backgrounds = response == null ? null : response.getBackground();
                view.setShareFiles(buildShareFiles(backgrounds, null, nickname, "ID:" + userNumber, shareUrl));
            }

            @Override
            protected void error() {
                view.setShareFiles(buildShareFiles(null, null, nickname, "ID:" + userNumber, shareUrl));
            }
        });
    }

    /**
     * Without any background there is still one card, showing fallbackImage (may be null), so
     * sharing the link works.
     */
    static List<ShareFileEntity> buildShareFiles(List<String> backgrounds, String fallbackImage,
                                                 String title, String content, String url) {
        List<ShareFileEntity> files = new ArrayList<>();
        if (backgrounds != null) {
            for (String background : backgrounds) {
                String path = ShareFileUtil.createFilePath(background, "share");
                String image = path != null && ShareFileUtil.isFileExists(path) ? path : background;
                files.add(new ShareFileEntity(image, title, content, url));
            }
        }
        if (files.isEmpty()) {
            files.add(new ShareFileEntity(fallbackImage, title, content, url));
        }
        return files;
    }
}
