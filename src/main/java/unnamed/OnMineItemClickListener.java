package unnamed;

/**
 * Click on a mine-tab menu row; the row is named by its title.
 */
public interface OnMineItemClickListener {
    void onItemClick(String itemTitle);
}
