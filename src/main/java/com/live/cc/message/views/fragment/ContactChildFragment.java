/*
 * Lists the contacts of one EContactType in a paged pull-to-refresh list, and lets the status icon
 * in a row follow or unfollow that contact. init reads the type from the fragment arguments and
 * hands it to the presenter before the automatic first refresh starts. replaceContacts takes the
 * first page and appendContacts takes later pages, and each ends the refresh layout's pending
 * action. toggleAttention and updateFriendStatus change a row's status on the shared object and
 * redraw the list.
 */
package com.live.cc.message.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.message.entity.contact.EContactType;
import com.live.cc.net.response.ContactResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ContactAdapter;
import unnamed.ContactChildPresenter;
import unnamed.ContactChildView;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ContactChildFragment extends BaseFragment
        implements OnItemChildClickListener, OnItemClickListener, ContactChildView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_contact_child)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_contact_child)
    RecyclerView recyclerView;

    /**
     * Bundle key that holds the contact type, so the type survives when Android recreates the
     * fragment.
     */
    private static final String ARG_CONTACT_TYPE = "contact_type";

    /**
     * List handed to the adapter. Item and child clicks look up their row by position in this
     * list.
     */
    private List<ContactResponse> contacts = new ArrayList<>();
    private EContactType contactType;
    private ContactAdapter adapter;

    /**
     * Android recreates fragments through this constructor; init then takes the contact type from
     * the arguments that the other constructor set.
     */
    public ContactChildFragment() {

    }

    /**
     * The type goes both into the field and into the arguments, so a fragment rebuilt through the
     * empty constructor still receives it in init.
     */
    public ContactChildFragment(EContactType type) {
        this.contactType = type;
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_CONTACT_TYPE, type);
        setArguments(arguments);
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    public ContactChildPresenter createPresenter() {
        return new ContactChildPresenter(this);
    }

    @Override
    public void init() {
        super.init();
        // Without arguments the field keeps what the constructor set, which is null after the
        // empty constructor.
        if (getArguments() != null) {
            contactType = (EContactType) getArguments().getSerializable(ARG_CONTACT_TYPE);
        }
        ((ContactChildPresenter) presenter).setContactType(contactType);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        adapter = new ContactAdapter(contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The listeners are set just above, so the automatic refresh reaches onRefresh and loads
        // the first page with the contact type already given to the presenter.
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(this);
        // Only the status icon in a row reports child clicks, and those lead to onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_friend_status_contact_message);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        ((ContactChildPresenter) presenter).loadFirstPage();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ((ContactChildPresenter) presenter).loadNextPage();
    }

    public void replaceContacts(List<ContactResponse> response) {
        // A null response ends the refresh as failed and keeps the current rows. The refreshLayout
        // checks skip finishing the refresh once the views are unbound.
        if (response == null) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }
            adapter.replaceData(response);
        }
    }

    public void appendContacts(List<ContactResponse> response, boolean hasMore) {
        if (refreshLayout == null) {
            return;
        }
        // A null page ends the load-more as failed and leaves the rows untouched.
        if (response == null) {
            refreshLayout.finishLoadMore(false);
        } else {
            // When hasMore is false, the layout is marked as having no more data, so further
            // pull-ups stop loading. The page is still added.
            if (hasMore) {
                refreshLayout.finishLoadMore(true);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            adapter.addData(response);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The profile screen gets the contact's user id under the extra key 0x001.
        startActivity(new Intent(activity, PersonalActivity.class)
                .putExtra("0x001", contacts.get(position).getUser_id()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ContactResponse contactResponse = contacts.get(position);
        // Friends and followed contacts are unfollowed, and any other status is followed. The
        // presenter receives both the row and its position.
        if(contactResponse.getStatus() == com.live.cc.manager.user.EContactType.CONTACT_FRIEND_TYPE ||
                contactResponse.getStatus() == com.live.cc.manager.user.EContactType.CONTACT_ATTENTION_TYPE){
            ((ContactChildPresenter) presenter).unfollowContact(contactResponse,position);
        }else {
            ((ContactChildPresenter) presenter).followContact(contactResponse,position);
        }
    }

    @Override
    public int setLayoutRes() {
        return R.layout.fragment_contact_child;
    }

    public void toggleAttention(ContactResponse contactResponse,int position) {
        // Status after a follow: a contact with no relation becomes followed, and any other status
        // becomes friend. Example: NULL becomes ATTENTION, FANS becomes FRIEND.
        if (contactResponse. getStatus() == com.live.cc.manager.user.EContactType.CONTACT_NULL_TYPE) {
            contactResponse.setStatus(com.live.cc.manager.user.EContactType.CONTACT_ATTENTION_TYPE.getTypeKey());
        }else {
            contactResponse.setStatus(com.live.cc.manager.user.EContactType.CONTACT_FRIEND_TYPE.getTypeKey());
        }
        // The status is changed on the shared row object, so redrawing the whole list shows the
        // new state.
        adapter.notifyDataSetChanged();
    }

    public void updateFriendStatus(ContactResponse contactResponse,int position) {
        // Status after an unfollow: a friend becomes a fan, and any other status becomes no
        // relation.
        if (contactResponse. getStatus() == com.live.cc.manager.user.EContactType.CONTACT_FRIEND_TYPE) {
            contactResponse.setStatus(com.live.cc.manager.user.EContactType.CONTACT_FANS_TYPE.getTypeKey());
        }else {
            contactResponse.setStatus(com.live.cc.manager.user.EContactType.CONTACT_NULL_TYPE.getTypeKey());
        }
        adapter.notifyDataSetChanged();
    }
}
