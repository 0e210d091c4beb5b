package unnamed;

import com.live.cc.home.contract.activity.CloseRoomContract;

/**
 * What CloseRoomPresenter offers its screen: the close-room contract's presenter side, which
 * needs nothing beyond start().
 */
public interface CloseRoomPresenterContract extends CloseRoomContract.Presenter {
}
