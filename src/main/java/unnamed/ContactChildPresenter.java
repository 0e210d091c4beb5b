/*
 * Drives one contact tab in ContactChildFragment: it pages the contact list for a single
 * EContactType and follows or unfollows a contact in place. setContactType should be called before
 * loading, because both load methods send the stored type, always with a null search text. The
 * first page replaces the fragment's list and later pages append to it, sharing the page counter
 * this class inherits. Follow and unfollow wrap their request in showLoading and dismissLoading.
 * On success they pass the same response and row position back, so the fragment can update just
 * that row.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.message.entity.contact.EContactType;
import com.live.cc.message.views.fragment.ContactChildFragment;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.ContactResponse;

import java.util.List;

public class ContactChildPresenter extends BasePresenter<ContactChildFragment> implements ContactChildView {

    /**
     * Stays null until setContactType runs; a load made before that sends a null type.
     */
    private EContactType contactType;

    public ContactChildPresenter(ContactChildFragment view) {
        super(view);
    }

    public void setContactType(EContactType type) {
        this.contactType = type;
    }

    public void loadFirstPage() {
        page = 1;
        ApiFactory.getInstance().getContactList(null,
                contactType, page, new BaseEntityListObserver<ContactResponse>() {
                    @Override
                    public void success(List<ContactResponse> list, boolean hasMoreData) {
                        view.replaceContacts(list);
                    }

                    @Override
                    public void error() {
                        super.error();
                        view.replaceContacts(null);
                    }
                });
    }

    public void loadNextPage() {
        page++;
        ApiFactory.getInstance().getContactList(null,
                contactType, page, new BaseEntityListObserver<ContactResponse>() {
                    @Override
                    public void success(List<ContactResponse> list, boolean hasMoreData) {
                        view.appendContacts(list, hasMoreData);
                    }

                    @Override
                    public void error() {
                        // Steps the counter back so the failed page is asked for again. For
                        // example, page 3 fails, the counter returns to 2, and the next
                        // loadNextPage requests 3 again.
                        page--;
                        view.appendContacts(null, true);
                    }
                });
    }

    public void followContact(ContactResponse response, int position) {
        ApiFactory.getInstance().attention(
                response.getUser_id(),
                new BaseObserver() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    public void success() {
                        // The row update happens only here, using the position captured when the
                        // follow was requested.
                        view.toggleAttention(response, position);
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }
                });
    }

    public void unfollowContact(ContactResponse response, int position) {
        ApiFactory.getInstance().cancelAttention(
                response.getUser_id(),
                new BaseObserver() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    public void success() {
                        view.updateFriendStatus(response, position);
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }
                });
    }
}
