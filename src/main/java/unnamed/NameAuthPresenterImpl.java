/*
 * Drives the identity verification screen. It uploads picked images through CosManager, submits
 * identity fields through ApiFactory and loads the stored identity. Each outcome is reported back
 * to the NameAuthActivity passed to BasePresenter, and every network result arrives in a callback
 * that calls that view.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.cos.CosManager;
import com.live.cc.manager.cos.UploadCallback;
import com.live.cc.name_auth.entity.IdentityResponse;
import com.live.cc.name_auth.view.NameAuthActivity;
import com.live.cc.net.ApiFactory;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class NameAuthPresenterImpl extends BasePresenter<NameAuthActivity> implements NameAuthPresenter {
    public NameAuthPresenterImpl(NameAuthActivity view) {
        super(view);
    }

    @Override
    public void start() {

    }

    public void uploadImages(List<LocalMedia> localMedia) {
        List<LocalMedia> files = new ArrayList<>();
        for (LocalMedia media : localMedia) {
            files.add(media);
        }

        // The loading indicator shown on start is dismissed here only on error. Each successful
        // upload hands its URL to the activity, and completion does nothing.
        CosManager.getInstance().upload(localMedia, new UploadCallback() {
            @Override
            public void start() {
                view.showLoading();
            }

            @Override
            public void uploadSuccess(String fileUrl) {
                view.onImageUploaded(fileUrl);
            }

            @Override
            public void error() {
                view.dismissLoading();
            }

            @Override
            public void completed() {

            }
        });
    }


    public void submitIdentity(String userType, String realName, String idCard, String frontUrl,String backUrl,String handUrl) {
        // Only success is handled here; the six strings are sent as given, with no checks for
        // empty or null values.
        ApiFactory.getInstance().submitIdentity(userType, realName, idCard, frontUrl,backUrl,handUrl,new BaseObserver() {
            @Override
            public void success() {
                view.onSubmitSuccess();
            }
        });
    }

    public void loadIdentity() {
        ApiFactory.getInstance().getIdentity(new BaseEntityObserver<IdentityResponse>() {
            @Override
            public void success(IdentityResponse identityResponse) {
                showIdentity(identityResponse);
            }

            // Helper inside the observer that just forwards the response to the activity.
            protected void showIdentity(IdentityResponse t) {
                view.onIdentityLoaded(t);
            }
        });
    }
}
