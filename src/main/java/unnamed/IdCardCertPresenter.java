/*
 * Checks that the front, back and in-hand photos are all chosen, then uploads the three together
 * through CosManager. The screen shows loading when the upload starts. On success it receives one
 * URL string, closes the loading indicator and finishes with that string. The checks run in order,
 * and only the first missing photo is reported.
 */
package unnamed;

import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the three ID-card photos (front, back, in hand) and hands their URLs back to the
 * screen, which returns them to the certification form.
 */
public class IdCardCertPresenter extends BasePresenter<IdCardCertView> {

    public IdCardCertPresenter(IdCardCertView view) {
        super(view);
    }

    /**
     * Any null photo shows its toast and returns before anything is uploaded.
     */
    public void submit(LocalMedia front, LocalMedia back, LocalMedia inHand) {
        if (front == null) {
            ToastUtils.show("请上传身份证正面照片");
            return;
        }
        if (back == null) {
            ToastUtils.show("请上传身份证反面照片");
            return;
        }
        if (inHand == null) {
            ToastUtils.show("请上传手持身份证照片");
            return;
        }
        // The list order is front, back, in hand, which is the order the result string uses.
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(front);
        photos.add(back);
        photos.add(inHand);
        CosManager.getInstance().upload(photos, new UploadCallback() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String url) {
                view.dismissLoading();
                // The single URL string from the upload callback is passed on unchanged as the
                // screen's result.
                view.finishWithResult(url);
            }

            @Override
            public void error() {
            }

            @Override
            public void completed() {
                // Loading is dismissed here as well, so it also closes when no success callback
                // arrives.
                view.dismissLoading();
            }
        });
    }
}
