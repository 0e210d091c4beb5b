package unnamed;

import com.live.cc.net.response.InviteDetailResponse;

import java.util.List;

/**
 * The invite reward records screen as InviteDetailPresenter drives it. A null list means the
 * page failed to load.
 */
public interface InviteDetailView {
    void onDataLoaded(List<InviteDetailResponse> items);

    /**
     * @param isEnd true while more pages follow (the screen then keeps load-more on)
     */
    void onMoreDataLoaded(List<InviteDetailResponse> items, boolean isEnd);
}
