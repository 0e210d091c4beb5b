/*
 * Holds a list of items and reports its size, with a null list counting as empty; subclasses build
 * the View for each position.
 */
package unnamed;

import android.view.View;

import java.util.List;

public abstract class ItemListAdapter<T> {

    private List<T> items;

    public ItemListAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public abstract View getItemView(int position);

}
