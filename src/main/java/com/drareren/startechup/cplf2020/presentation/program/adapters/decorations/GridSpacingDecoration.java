/*
 * Gives each grid cell offsets so that every column gives up the same width to spacing and two
 * adjacent cells add up to one full spacing. The column is the adapter position modulo spanCount,
 * so spanCount must be above zero. With includeEdge the outer edges and the first row's top also
 * get spacing; without it only inner gaps do.
 */
package com.drareren.startechup.cplf2020.presentation.program.adapters.decorations;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView Decoration used to add consistent space between items of the same GridLayout
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        // Example with spanCount 3 and spacing 30: columns get left/right 30/10, 20/20 and 10/30
        // here, and 0/20, 10/10 and 20/0 below, so each inner gap is 30.
        if (this.includeEdge) {
            rect.left = this.spacing - ((column * this.spacing) / this.spanCount);
            rect.right = ((column + 1) * this.spacing) / this.spanCount;
            if (position < this.spanCount) {
                rect.top = this.spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        rect.left = (column * this.spacing) / this.spanCount;
        rect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        if (position >= this.spanCount) {
            rect.top = this.spacing;
        }
    }
}
