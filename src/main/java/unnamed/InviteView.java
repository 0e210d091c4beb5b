package unnamed;

import com.live.cc.mine.entity.ShareFileEntity;
import com.live.cc.net.response.InviteResponse;

import java.util.List;

/**
 * The invite screen as InvitePresenter drives it.
 */
public interface InviteView {
    void showInviteInfo(InviteResponse response);

    void setShareFiles(List<ShareFileEntity> shareFiles);
}
