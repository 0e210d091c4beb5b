/*
 * Serves pages for a view pager from a list of fragments held by reference, so the page count and
 * content follow that same list.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> fragments;

    public FragmentTabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // A null list or an out-of-range position yields null instead of throwing.
        if (fragments == null) return null;

        if (i < 0 || i >= fragments.size()) return null;

        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
