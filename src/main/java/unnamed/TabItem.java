/*
 * Each tab reports three ints; TabPagerAdapter reads the title one as a string resource id.
 */
package unnamed;

public interface TabItem {
    int getTabIcons();
    int getTabIndicators();
    int getTitleResId();
}
