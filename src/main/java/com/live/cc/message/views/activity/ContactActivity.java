/*
 * Shows the user's contacts as three swipeable pages under a tab indicator, plus a nickname search
 * over the page in view. init builds one ContactChildFragment for each PAGE_TYPES entry and opens
 * on the page that the "0x003" extra names. A keyboard search calls search, which records the
 * request and asks the presenter for matches. showContacts accepts only the answer to the latest
 * request, then swaps the pages for the result list. Back, or an empty search, swaps them back.
 */
package com.live.cc.message.views.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.broadcaster.views.activity.PersonalActivity;
import com.live.cc.message.entity.contact.EContactType;
import com.live.cc.message.views.fragment.ContactChildFragment;
import com.live.cc.net.response.ContactResponse;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ContactCompactAdapter;
import unnamed.ContactPresenter;
import unnamed.FragmentListPagerAdapter;
import unnamed.ViewPagerTabAdapter;

/**
 * The user's friends, follows and fans, one ContactChildFragment page each. "0x003" picks the
 * page shown first (0 friends, 1 follows, 2 fans). Searching a nickname lists the matches of the
 * page shown in place of the pages; clearing the search shows the pages again.
 */
public class ContactActivity extends BaseActivity<ContactPresenter> {

    /**
     * A page's position is its index here, so the "0x003" extra and viewPager.getCurrentItem()
     * both index into this array.
     */
    private static final EContactType[] PAGE_TYPES = {
            EContactType.CONTACT_FRIEND, EContactType.CONTACT_ATTENTION, EContactType.CONTACT_FANS};

    private EditText etSearch;
    private ViewPager viewPager;
    private RecyclerView rvSearch;
    private ContactCompactAdapter searchAdapter;
    /**
     * The search the shown results answer; results of an older search are dropped.
     */
    private String searchText;
    /**
     * The page type the search above was made on.
     */
    private EContactType searchType;

    @Override
    public int setLayoutRes() {
        return R.layout.activity_contact;
    }

    @Override
    public ContactPresenter initPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        etSearch = findViewById(R.id.et_search_contact);
        viewPager = findViewById(R.id.vp_contact);
        rvSearch = findViewById(R.id.rv_search_contact);
        MagicIndicator indicator = findViewById(R.id.indicator_contact);

        List<String> titles = Arrays.asList("Friends", "Follows", "Fans");
        List<BaseFragment> fragments = new ArrayList<>();
        for (EContactType type : PAGE_TYPES) {
            fragments.add(new ContactChildFragment(type));
        }
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps all three pages alive, so switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new ViewPagerTabAdapter(titles, viewPager));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);

        int page = getIntent().getIntExtra("0x003", 0);
        // An index outside 0 to 2 is ignored, so the extra 5 leaves the pager on its first page,
        // as does a missing extra (default 0).
        if (page >= 0 && page < PAGE_TYPES.length) {
            viewPager.setCurrentItem(page, false);
        }

        searchAdapter = new ContactCompactAdapter(new ArrayList<>());
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactResponse contact = (ContactResponse) adapter.getItem(position);
            // Opens the tapped match's PersonalActivity and passes its user id under "0x001".
            startActivity(new Intent(this, PersonalActivity.class).putExtra("0x001", contact.getUser_id()));
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search; typing alone does not.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    /**
     * Searches the page shown; an empty text ends the search.
     */
    public void search(String text) {
        // Set before the empty check, so clearing also outdates pending answers. For example,
        // search "an" and then clear: searchText becomes "", and a late answer for "an" fails the
        // check in showContacts and is dropped.
        searchText = text;
        if (TextUtils.isEmpty(text)) {
            rvSearch.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            return;
        }
        // The page type is taken when the search starts, so later swipes do not change which type
        // is awaited.
        searchType = PAGE_TYPES[viewPager.getCurrentItem()];
        presenter.loadContacts(text, searchType, 1);
    }

    public void showContacts(List<ContactResponse> contacts, String searchText, EContactType contactType) {
        // Both the text and the page type must match the latest search; any other answer is stale
        // and is ignored.
        if (!TextUtils.equals(searchText, this.searchText) || contactType != searchType) {
            return;
        }
        // A null list is shown as an empty result.
        searchAdapter.setNewInstance(contacts == null ? new ArrayList<>() : contacts);
        // The pages are hidden only when results arrive, so they stay visible while the search is
        // pending.
        viewPager.setVisibility(View.GONE);
        rvSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the search, then the screen.
        if (rvSearch.getVisibility() == View.VISIBLE) {
            // Empties the field, then search(null) sets searchText to null and restores the pages,
            // which also drops any answer still in flight.
            etSearch.setText(null);
            search(null);
            return;
        }
        super.onBackPressed();
    }
}
