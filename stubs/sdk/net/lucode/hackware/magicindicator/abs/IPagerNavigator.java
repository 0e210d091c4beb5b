// Stand-in for MagicIndicator 1.7 (net.lucode.hackware.magicindicator), written from this app's callers.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator holds: a view that receives the pager's page callbacks.
 * Implementations must be Views; MagicIndicator adds them as its only child.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
