/*
 * Loads a contact list for ContactActivity with caller-supplied search text, contact type and
 * page, and shows a loading view while the request runs. The caller owns paging: the page number
 * is passed in rather than read from a counter here. A successful list goes to showContacts
 * together with the search text and type it was fetched for.
 */
package unnamed;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.message.entity.contact.EContactType;
import com.live.cc.message.views.activity.ContactActivity;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.ContactResponse;

import java.util.List;

public class ContactPresenter extends BasePresenter<ContactActivity> implements ContactView {

    public ContactPresenter(ContactActivity view) {
        super(view);
    }

    public void loadContacts(String searchText, EContactType contactType, int page) {
        ApiFactory.getInstance().getContactList(searchText, contactType, page,
                new BaseEntityListObserver<ContactResponse>() {
                    @Override
                    public void start() {
                        super.start();
                        view.showLoading();
                    }

                    @Override
                    public void success(List<ContactResponse> list, boolean hasMoreData) {
                        view.showContacts(list, searchText, contactType);
                    }

                    @Override
                    public void completed() {
                        super.completed();
                        view.dismissLoading();
                    }
                });
    }
}
