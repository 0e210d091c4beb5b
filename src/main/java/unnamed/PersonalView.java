package unnamed;

import com.live.cc.net.response.PersonalResponse;

/**
 * Another user's page as PersonalPresenter drives it.
 */
public interface PersonalView {
    void showPersonalInfo(PersonalResponse data);

    void setAttentionOn();

    void setAttentionOff();

    /**
     * A gift went out; coin is the sender's balance after it.
     */
    void updateCoin(String coin);

    /**
     * Hidden on one's own page: the more button, the follow button and the bottom bar.
     */
    void setBottomMenuVisible(boolean visible);

    void onVideoCallRequested();
}
