// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), written from this app's callers.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives attached MagicIndicators without a ViewPager: each handlePageSelected call selects a
 * page on all of them, as a pager would report it.
 */
public class FragmentContainerHelper {

    private static final int SCROLL_DURATION = 150;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex = -1;
    private ValueAnimator mScrollAnimator;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        attachMagicIndicator(magicIndicator);
    }

    /**
     * Adds an indicator to drive; attaching the same one twice has no further effect.
     */
    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        if (magicIndicator != null && !mMagicIndicators.contains(magicIndicator)) {
            mMagicIndicators.add(magicIndicator);
        }
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /**
     * Selects selectedIndex on every attached indicator. With smooth, and a page selected before by
     * this helper, the move from that page is played as a short scroll; otherwise it jumps.
     */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        if (mScrollAnimator != null) {
            // Lands the running move on its target first.
            mScrollAnimator.end();
        }
        int from = mLastSelectedIndex;
        mLastSelectedIndex = selectedIndex;
        if (!smooth || from < 0) {
            dispatchPageSelected(selectedIndex);
            dispatchPageScrolled(selectedIndex, 0f);
            return;
        }
        dispatchScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        dispatchPageSelected(selectedIndex);
        final int target = selectedIndex;
        final ValueAnimator animator = ValueAnimator.ofFloat(from, selectedIndex);
        animator.setDuration(SCROLL_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                int position = (int) value;
                dispatchPageScrolled(position, value - position);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mScrollAnimator == animator) {
                    mScrollAnimator = null;
                }
                dispatchPageScrolled(target, 0f);
                dispatchScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
        });
        mScrollAnimator = animator;
        animator.start();
    }

    private void dispatchPageSelected(int index) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageSelected(index);
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, 0);
        }
    }

    private void dispatchScrollStateChanged(int state) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }
}
