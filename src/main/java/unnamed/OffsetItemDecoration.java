package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shifts every item but the first by a fixed number of pixels toward its predecessor, along the
 * list's orientation. A negative offset makes the items overlap (e.g. a row of avatars).
 */
public class OffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public OffsetItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean vertical = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.top = offset;
        } else {
            outRect.left = offset;
        }
    }
}
