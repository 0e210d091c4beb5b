/*
 * Serves a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter. A null
 * list reports zero pages, but getItem expects the list to be present and the position to be
 * within it. isViewFromObject matches a page by its fragment's root view.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
