package com.drareren.startechup.cplf2020.presentation.program.adapters.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drareren.startechup.cplf2020.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.content.ContextCompat;

/**
 * RecyclerView [RecyclerView.ItemDecoration] used to add a divider between items of the same RecyclerView. Positive space will be added before and after this divider to fit with other items
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * A null field falls back to resources when it is first needed.
     */
    private Integer dividerHeight;
    private Integer dividerColor;

    public DividerDecoration(Integer dividerHeight, Integer dividerColor, int mask, DefaultConstructorMarker marker) {
        // Bit 1 clears the height and bit 2 clears the colour, so each falls back to resources.
        this((mask & 1) != 0 ? null : dividerHeight, (mask & 2) != 0 ? null : dividerColor);
    }

    public DividerDecoration() {
        this(null, null);
    }

    public DividerDecoration(Integer dividerHeight, Integer dividerColor) {
        this.dividerHeight = dividerHeight;
        this.dividerColor = dividerColor;
    }

    // Falls back to the dimension resource and caches it on first use.
    private int resolveDividerHeight(RecyclerView recyclerView) {
        // The resource height is stored back, so later calls skip the lookup.
        int height;
        Integer num = this.dividerHeight;
        if (num != null) {
            height = num;
        } else {
            Context context = recyclerView.getContext();
            height = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
            this.dividerHeight = height;
        }
        return height;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int resolveDividerHeight = resolveDividerHeight(recyclerView);
        Integer num = this.dividerColor;
        int color = num != null ? num : ContextCompat.getColor(recyclerView.getContext(), R.color.divider_color);
        int childCount = recyclerView.getChildCount();
        // Each child gets a bar of the divider height, drawn from its bottom edge downward across
        // its full width.
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int left = childAt.getLeft();
            int bottom = childAt.getBottom();
            int right = childAt.getRight();
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; a new Paint is made for every child on every draw.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            canvas.drawRect((float) left, (float) bottom, (float) right, ((float) bottom) + ((float) resolveDividerHeight), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Half the divider height goes below and half above. With integer division a height of 5
        // gives 2 and 2, so an odd height loses one pixel.
        rect.bottom = resolveDividerHeight(recyclerView) / 2;
        rect.top = rect.bottom;
        int position = recyclerView.indexOfChild(view);
        // Position 0 gets no top space and the position just before the child count gets no bottom
        // space. Because the branches exclude each other, a single item keeps its bottom space.
        if (position == 0) {
            rect.top = 0;
        } else if (position == recyclerView.getChildCount() - 1) {
            rect.bottom = 0;
        }
    }
}
