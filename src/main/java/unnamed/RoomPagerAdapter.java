package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.cc.home.views.fragment.HomeChildFragment;
import com.live.cc.room.entity.RoomLableBean;

import java.util.List;

/**
 * The party tab's pages: one HomeChildFragment (the rooms of that label) per label, titled with the
 * label's name. The pages are state pages, so a new adapter for a new label list builds new pages
 * instead of reusing ones made for another label at the same position.
 */
public class RoomPagerAdapter extends FragmentStatePagerAdapter {

    private final List<RoomLableBean> labels;

    public RoomPagerAdapter(FragmentManager fm, List<RoomLableBean> labels) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.labels = labels;
    }

    @Override
    public Fragment getItem(int position) {
        return HomeChildFragment.getInstance(labels.get(position));
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return labels.get(position).getName();
    }
}
