/*
 * Adapts a SparseArrayCompat of tab items to a FragmentPagerAdapter. Page positions follow the
 * array's ascending key order. Each item must itself be a BaseFragment, which getItem returns
 * directly. At construction, titles, icons, colors and indicators are copied into parallel sparse
 * arrays keyed like the tabs. The int arrays from the getters therefore line up index by index
 * with page positions.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.live.cc.R;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private SparseArrayCompat<TabItem> tabs = new SparseArrayCompat<>();
    private SparseArrayCompat<CharSequence> titles = new SparseArrayCompat<>();
    private SparseIntArray tabIcons = new SparseIntArray();
    private SparseIntArray tabColors = new SparseIntArray();
    private SparseIntArray tabIndicators = new SparseIntArray();

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public TabPagerAdapter(Context context, FragmentManager fm, SparseArrayCompat<TabItem> tabs) {
        super(fm);
        // The passed array replaces the field's initial empty one, and it must be set before
        // initTabs reads it.
        this.tabs = tabs;
        initTabs(context);
    }

    private void initTabs(Context context){
        int size = tabs.size();
        for(int i = 0; i < size; i++){
            int key = tabs.keyAt(i);
            TabItem item = tabs.valueAt(i);

            titles.put(key,context.getString(item.getTitleResId()));
            tabIcons.put(key,item.getTabIcons());
            // Every tab gets the same color resource, whatever its item reports.
            tabColors.put(key,R.color.home_tab_color);
            tabIndicators.put(key,item.getTabIndicators());
        }
    }

    public int[] getTabIcons(){
        // valueAt walks keys in ascending order, so for keys 0, 2 and 5 the result holds the icons
        // for pages 0, 1 and 2.
        int[] icons = new int[tabIcons.size()];
        int size = tabIcons.size();
        for(int i = 0; i < size; i++){
            icons[i] = tabIcons.valueAt(i);
        }
        return icons;
    }

    public int[] getTabColors(){
        int[] colors = new int[tabColors.size()];
        int size = tabColors.size();
        for(int i = 0; i < size; i++){
            colors[i] = tabColors.valueAt(i);
        }
        return colors;
    }

    public int[] getTabIndicators(){
        int[] indicators = new int[tabIndicators.size()];
        int size = tabIndicators.size();
        for(int i = 0; i < size; i++){
            indicators[i] = tabIndicators.valueAt(i);
        }
        return indicators;
    }


    public BaseFragment getFragment(int position) {
        // position is an index, not a key: with keys 0, 2 and 5, position 1 returns the item
        // stored under key 2.
        TabItem cls = tabs.valueAt(position);
        if (cls instanceof BaseFragment) {
            return (BaseFragment) cls;
        }else{
            throw new ClassCastException(cls.getClass().getSimpleName() + " should extends BaseFragment ");
        }

    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Maps the index back to its key to look up the title cached in initTabs.
        int key = tabs.keyAt(position);
        return titles.get(key);
    }

}
