/*
 * The admin list and the search share the users buffer, the inherited page counter and the
 * searching flag, and each page is shown as a fresh copy of everything loaded so far. Alongside,
 * adminIds records the ids from every admin page loaded. optAdmin reads and updates adminIds, so
 * one tap toggles a user's admin state, and isAdmin exposes it to the view.
 */
package com.live.cc.home.presenter.fragment;

import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.home.contract.fragment.RoomManagerControlContract;
import com.live.cc.home.views.fragment.RoomManagerControlFragment;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.SearchUserResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BasePresenter;

/**
 * The admins page: pages through the room's admins, or through the room's users found by a
 * nickname search; optAdmin removes a listed admin and adds anyone else. loadMore continues
 * whichever of the two lists was loaded last.
 */
public class RoomManagerControlPresenter extends BasePresenter<RoomManagerControlFragment> implements RoomManagerControlContract.Presenter {

    /** room_detail_list type for users who can be made admin. */
    private static final String SEARCH_TYPE = "admin";

    private final List<SearchUserResponse> users = new ArrayList<>();
    /**
     * Ids from the admin pages loaded since the last page-1 reload, plus ids added and minus ids
     * removed by a successful optAdmin; search results never add to it.
     */
    private final Set<String> adminIds = new HashSet<>();
    private String roomId;
    private String searchNick;
    private boolean searching;

    public RoomManagerControlPresenter(RoomManagerControlFragment view) {
        super(view);
    }

    @Override
    public void getAdminList(String roomId) {
        this.roomId = roomId;
        searching = false;
        page = 1;
        loadAdmins();
    }

    @Override
    public void getAllUser(String roomId, String userNick) {
        this.roomId = roomId;
        searchNick = userNick == null ? "" : userNick;
        searching = true;
        page = 1;
        loadSearch();
    }

    @Override
    public void optAdmin(String roomId, String userId) {
        // The action depends on what is known locally: a user whose id came in with an admin page
        // gets "del", and anyone else gets "add". Example: id "42" loaded as an admin is removed,
        // and after that success the next tap on "42" sends "add".
        String type = adminIds.contains(userId) ? "del" : "add";
        ApiFactory.getInstance().operateRoomAdmin(userId, roomId, type, new BaseObserver() {
            @Override
            protected void success() {
                // The set changes only once the server reports success, so after a failed call the
                // next tap sends the same action again.
                if ("add".equals(type)) {
                    adminIds.add(userId);
                } else {
                    adminIds.remove(userId);
                }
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
            loadAdmins();
        }
    }

    private void loadAdmins() {
        // Captured so the callbacks and rollBack know which page this reply is for.
        final int requested = page;
        ApiFactory.getInstance().getAdminList(requested, roomId, new BaseEntityListObserver<SearchUserResponse>() {
            @Override
            protected void success(List<SearchUserResponse> results, boolean hasMore) {
                // Admin pages that arrive after a search began are dropped, so they neither
                // replace the search results nor refill adminIds.
                if (searching) {
                    return;
                }
                if (requested == 1) {
                    users.clear();
                    // adminIds is rebuilt together with the list, so it matches the admins
                    // returned since this reload.
                    adminIds.clear();
                }
                if (results != null) {
                    users.addAll(results);
                    for (SearchUserResponse user : results) {
                        adminIds.add(user.getUser_id());
                    }
                }
                view.setAdminSuccess(new ArrayList<>(users));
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
        // Example: if page 2 fails while page is still 2, page returns to 1 and the next loadMore
        // asks for 2 again. A failed first page, or a reply for a page that is no longer current,
        // changes nothing.
        if (requested > 1 && page == requested) {
            page--;
        }
        view.finishLoadMore();
    }

    /** Whether the user is one of the admins loaded so far. */
    public boolean isAdmin(String userId) {
        // Only admins on pages already loaded count, so before the list arrives this returns false
        // for everyone.
        return adminIds.contains(userId);
    }
}
