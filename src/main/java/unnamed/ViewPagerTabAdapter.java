/*
 * Supplies tab titles and a line indicator for a MagicIndicator navigator bound to a ViewPager, by
 * way of TabNavigatorAdapter. The navigator takes the tab count from getCount and builds one title
 * view per index plus one indicator. Tapping a title moves the pager to that index. The titles
 * list and the pager are kept here as well as passed to the superclass, because getTitleView reads
 * both.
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

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ViewPagerTabAdapter extends TabNavigatorAdapter {

    private ViewPager viewPager;
    private List<String> titles;

    public ViewPagerTabAdapter(List<String> titles, ViewPager viewPager) {
        super(titles, viewPager);
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        WyLinePagerIndicator indicator = new WyLinePagerIndicator(context);
        // Mode and Y offset are passed as raw values. The 48dp width and 8dp height are converted
        // to pixels for the screen density, and a zero radius gives square line ends.
        indicator.setMode(2);
        indicator.setYOffset(20);
        indicator.setLineWidth(DensityHelper.dpToPx(context, 48.0));
        indicator.setLineHeight(DensityHelper.dpToPx(context, 8.0));
        indicator.setRoundRadius(DensityHelper.dpToPx(context, 0.0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setTextSize(24f);
        ((ScaleTransitionPagerTitleView) simplePagerTitleView).setMinScale(0.6f);
        // Both colors are black, so the selected tab is set apart only by
        // ScaleTransitionPagerTitleView's scaling, whose minimum scale is 0.6.
        simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }
}
