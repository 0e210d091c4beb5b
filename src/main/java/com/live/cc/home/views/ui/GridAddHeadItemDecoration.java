package com.live.cc.home.views.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid whose first {@code headerNum} rows are full-width
 * headers. The headers get no spacing; cell i after them sits in column (i - headerNum) % spanCount.
 * With {@code includeEdge} the outer edges get the same spacing as the gaps between cells.
 */
public class GridAddHeadItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final int headerNum;

    public GridAddHeadItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerNum = Math.max(0, headerNum);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerNum;
        if (position < 0) {
            // A header (or a view being removed) keeps its full width.
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Every column ends up (spanCount + 1) * spacing / spanCount narrower.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Only the gaps between cells: the outer columns stay flush with the list's edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
