package unnamed;

import android.text.TextUtils;

import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.broadcaster.entity.ToUser;
import com.live.cc.manager.gift.GiftManager;
import com.live.cc.manager.user.UserManager;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.CheckGiftResponse;
import com.live.cc.net.response.PersonalResponse;
import com.live.cc.net.response.UserInfoResponse;
import com.live.cc.net.response.ValueResponse;

import java.util.List;

/**
 * Another user's page: their profile, following them and sending them gifts.
 */
public class PersonalPresenter extends BasePresenter<PersonalView> {

    /**
     * The user whose page this is, from the last loadPersonalInfo.
     */
    private String userId;

    public PersonalPresenter(PersonalView view) {
        super(view);
    }

    public void loadPersonalInfo(String userId) {
        this.userId = userId;
        ApiFactory.getInstance().getPersonalData(userId, new BaseEntityObserver<PersonalResponse>() {
            @Override
            protected void success(PersonalResponse response) {
                if (response == null || response.getDetail() == null) {
                    return;
                }
                view.setBottomMenuVisible(!UserManager.getInstance().getUserId().equals(userId));
                view.showPersonalInfo(response);
            }
        });
    }

    /**
     * Loads the page again (after a block, a follow or an unfollow).
     */
    public void refresh() {
        if (!TextUtils.isEmpty(userId)) {
            loadPersonalInfo(userId);
        }
    }

    public void follow() {
        ApiFactory.getInstance().attention(userId, new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("关注成功");
                view.setAttentionOn();
                refresh();
            }
        });
    }

    public void unfollow() {
        ApiFactory.getInstance().cancelAttention(userId, new BaseObserver() {
            @Override
            protected void success() {
                ToastUtils.show("已取消关注");
                view.setAttentionOff();
                refresh();
            }
        });
    }

    /**
     * Sends the gift picked in the gift dialog to the picked users.
     *
     * @param isGift true for a gift from the gift list (its id), false for one from the bag (the
     *               bag entry's id)
     */
    public void sendGift(boolean isGift, CheckGiftResponse gift, String num, List<ToUser> toUsers) {
        if (gift == null || toUsers == null || toUsers.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (ToUser user : toUsers) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(user.getUserId());
        }
        BaseEntityObserver<ValueResponse> observer = new BaseEntityObserver<ValueResponse>() {
            @Override
            protected void success(ValueResponse response) {
                view.updateCoin(response == null ? null : response.getValue());
                // The page's gift wall now holds the gift.
                refresh();
            }
        };
        if (isGift) {
            ApiFactory.getInstance().sendGift(gift.getId(), num, ids.toString(), null, observer);
        } else {
            ApiFactory.getInstance().sendBagGift(gift.getId(), num, ids.toString(), null, observer);
        }
    }

    /**
     * Reads the signed-in user's own data once the page is up, so the gift dialog shows the
     * current coin balance.
     */
    public void requestUserData(String userId) {
        ApiFactory.getInstance().getUserInfo(new BaseEntityObserver<UserInfoResponse>() {
            @Override
            protected void success(UserInfoResponse response) {
                if (response != null) {
                    UserManager.getInstance().saveUserInfo(response);
                    GiftManager.getInstance().setCoin(response.getCoin());
                }
            }
        });
    }
}
