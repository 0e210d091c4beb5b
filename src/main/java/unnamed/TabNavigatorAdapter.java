/*
 * Supplies plain text tab titles and a line indicator for a pager indicator. Each title is shown
 * at 16sp with separate normal and selected colors, and tapping it moves the pager to its own
 * page. getIndicator builds a rounded line whose width and corner radius are converted from dp.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.live.cc.baselibrary.widget.WyLinePagerIndicator;
import com.live.cc.utils.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;

    public TabNavigatorAdapter(List<String> titles, ViewPager viewPager){
        this.titles = titles;
        this.viewPager = viewPager;
    }
    @Override
    public int getCount() {
        // A null list yields zero tabs instead of failing on size().
        return null == titles ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#444444"));
        simplePagerTitleView.setText(titles.get(position));

        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per title, so each tab moves the pager to its own page.
                viewPager.setCurrentItem(position);
            }
        });

        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        WyLinePagerIndicator indicator = new WyLinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setYOffset(20.0f);
        // Converting 15 dp and 3 dp to pixels for the screen density keeps the line the same
        // physical size on every device.
        indicator.setLineWidth(UIUtil.dip2px(context, 15));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        // A factor of 2.0 gives a stronger ease-out than DecelerateInterpolator's default factor
        // of 1, paired with an accelerating start interpolator.
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }
}
