/*
 * Both lists share one buffer, users, and the inherited page counter; getBlackList and getAllUser
 * reset page to 1 and set the searching flag that loadMore and the callbacks read. Each loaded
 * page is appended to users, and the whole buffer goes to the view as a fresh copy, followed by
 * finishLoadMore after every success or failure. A failed page past the first is undone by
 * rollBack so it can be retried.
 */
package com.live.cc.home.presenter.fragment;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.fragment.RoomBlackManagerContract;
import com.live.cc.home.views.fragment.RoomBlackManagerFragment;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.SearchUserResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePresenter;

/**
 * The blacklist page: pages through the room's blacklist, or through the room's users found by a
 * nickname search; blackAccount sends "add" or "del" for one user. loadMore continues whichever
 * of the two lists was loaded last.
 */
public class RoomBlackManagerPresenter extends BasePresenter<RoomBlackManagerFragment> implements RoomBlackManagerContract.Presenter {

    /** room_detail_list type for users who can be blacklisted. */
    private static final String SEARCH_TYPE = "black";

    /**
     * Rows from every page loaded so far for the current list; a reply for page 1 clears it before
     * appending.
     */
    private final List<SearchUserResponse> users = new ArrayList<>();
    private String roomId;
    private String searchNick;
    /**
     * True after getAllUser and false after getBlackList; it decides which loader loadMore calls.
     */
    private boolean searching;

    public RoomBlackManagerPresenter(RoomBlackManagerFragment view) {
        super(view);
    }

    @Override
    public void getBlackList(String roomId) {
        this.roomId = roomId;
        searching = false;
        page = 1;
        loadBlackList();
    }

    @Override
    public void getAllUser(String roomId, String userNick) {
        this.roomId = roomId;
        // A null nickname is sent as an empty one.
        searchNick = userNick == null ? "" : userNick;
        searching = true;
        page = 1;
        loadSearch();
    }

    @Override
    public void blackAccount(String roomId, String userId, String operate) {
        ApiFactory.getInstance().blackAccount(userId, operate, roomId, new BaseObserver() {
            @Override
            protected void success() {
                view.optSuccess();
            }
        });
    }

    @Override
    public void loadMore() {
        page++;
        if (searching) {
            loadSearch();
        } else {
            loadBlackList();
        }
    }

    private void loadBlackList() {
        // The page is captured now because page may change before the reply arrives, and rollBack
        // compares against this value.
        final int requested = page;
        ApiFactory.getInstance().getBlackList(requested, roomId, new BaseEntityListObserver<SearchUserResponse>() {
            @Override
            protected void success(List<SearchUserResponse> results, boolean hasMore) {
                // A blacklist reply that arrives after a search has started is dropped, so it
                // cannot overwrite the search results on screen.
                if (searching) {
                    return;
                }
                if (requested == 1) {
                    users.clear();
                }
                if (results != null) {
                    users.addAll(results);
                }
                // A copy is handed over, so the view never holds the list this presenter keeps
                // appending to.
                view.setBlackList(new ArrayList<>(users));
                view.finishLoadMore();
            }

            @Override
            protected void error() {
                rollBack(requested);
            }
        });
    }

    private void loadSearch() {
        final int requested = page;
        ApiFactory.getInstance().getRoomManagerList(roomId, searchNick, SEARCH_TYPE, requested, new BaseEntityListObserver<SearchUserResponse>() {
            @Override
            protected void success(List<SearchUserResponse> results, boolean hasMore) {
                if (requested == 1) {
                    users.clear();
                }
                if (results != null) {
                    users.addAll(results);
                }
                view.searchSuccess(new ArrayList<>(users));
                view.finishLoadMore();
            }

            @Override
            protected void error() {
                rollBack(requested);
            }
        });
    }

    /** A failed page is asked for again by the next loadMore. */
    private void rollBack(int requested) {
        // Only the page that is still current is undone. If page 3 fails while page is 3, page
        // becomes 2 and the next loadMore asks for 3 again. Page 1 is never undone, and a failure
        // for an older page leaves page alone.
        if (requested > 1 && page == requested) {
            page--;
        }
        view.finishLoadMore();
    }
}
