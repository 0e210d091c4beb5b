package unnamed;

import com.live.cc.mine.entity.InviteUserBean;

import java.util.List;

/**
 * The invited users screen as InviteUserListPresenter drives it.
 */
public interface InviteUserListView {
    /**
     * @param isEnd true while more pages follow
     */
    void showUserList(List<InviteUserBean> list, boolean isEnd, int totalCount);

    void appendUserList(List<InviteUserBean> list, boolean isEnd);
}
