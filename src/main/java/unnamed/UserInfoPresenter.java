/*
 * Sends profile edits from the user info screen one field at a time through ApiFactory.edit. That
 * call takes twelve positional values and an observer; each method fills only its own slot and
 * passes null for the rest. Success goes back to the view through a per-field callback. The
 * nickname is also written into UserManager once the server accepts it.
 */
package unnamed;

import com.blankj.utilcode.util.TimeUtils;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.login.views.activity.LoginInitUserInfoActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoPresenter extends BasePresenter<LoginInitUserInfoActivity> implements IUserInfoPresenter {

    public UserInfoPresenter(LoginInitUserInfoActivity view) {
        super(view);
    }


    @Override
    public void start() {
        super.start();
    }

    public void updateGender(String gender) {
        // Gender goes in the third slot, and loading is shown when the request starts.
        ApiFactory.getInstance().edit(null, null, gender, null, null, null,
                null, null, null, null, null, null, new BaseObserver() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    public void success() {
                        // The view gets the field key "gender" together with the value that was
                        // sent.
                        view.onGenderSuccess("gender", gender);
                    }

                    @Override
                    public void completed() {
                        super.completed();
                    }
                });
    }

    public void updateNickName(String nickName) {
        // The nickname fills the first slot, and this request shows no loading.
        ApiFactory.getInstance().edit(nickName, null, null, null, null, null,
                null, null, null, null, null, null, new BaseObserver() {
                    @Override
                    public void start() {
                        super.start();
                    }

                    @Override
                    public void success() {
                        // The local copy is updated only after the server accepts the change, so a
                        // failed edit leaves UserManager as it was.
                        UserManager.getInstance().setNickName(nickName);
                        view.onNameSuccess();
                    }

                    @Override
                    public void completed() {
                        super.completed();
                    }
                });
    }

    /**
     * Sends the birthday as yyyy-MM-dd (for example 1995-03-07) together with the TimeUtils.getZodiac value for
     * the same date.
     */
    public void updateBirthday(Date date) {
        // SimpleDateFormat uses the default locale and time zone, so the printed day is the date
        // as seen in the device's zone.
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        String constellation = TimeUtils.getZodiac(date);
        // The birthday and its zodiac fill the fourth and fifth slots, so both are updated in one
        // request.
        ApiFactory.getInstance().edit(null, null, null, birthday, constellation, null,
                null, null, null, null, null, null, new BaseObserver() {
                    @Override
                    public void start() {
                        super.start();
                    }

                    @Override
                    public void success() {
                        // The view is told the birthday was saved; it needs no values back.
                        view.onBirthdaySuccess();
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }
                });
    }
}
