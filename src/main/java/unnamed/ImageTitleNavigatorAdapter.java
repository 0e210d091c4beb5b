/*
 * Supplies tab titles for a pager indicator. Each title is built from a custom layout with a text
 * label and an image that shows only on the selected tab. Tapping a title switches the pager to
 * that page, and the selection callbacks then restyle the tabs; no indicator object is supplied.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.live.cc.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ImageTitleNavigatorAdapter extends CommonNavigatorAdapter {

    private List<String> titles;
    private ViewPager viewPager;

    public ImageTitleNavigatorAdapter(List<String> titles, ViewPager viewPager){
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
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);

        // load custom layout
        View customLayout = LayoutInflater.from(context).inflate(R.layout.rand_pager_title_layout, null);
        final ImageView imageView = customLayout.findViewById(R.id.iv_img);
        final TextView textView = customLayout.findViewById(R.id.tv_title);
        textView.setText(titles.get(position));
        titleView.setContentView(customLayout);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // The text is white in both states, so only the 16sp versus 12sp size and the
                // image's visibility mark the selection.
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(16);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.INVISIBLE);
                textView.setTextSize(12);
                textView.setTextColor(Color.WHITE);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured per title, so each tab moves the pager to its own page.
                viewPager.setCurrentItem(position);
            }
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null hands the navigator no indicator.
        return null;
    }
}
