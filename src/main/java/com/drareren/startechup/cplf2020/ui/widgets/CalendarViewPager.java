package com.drareren.startechup.cplf2020.ui.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A custom ViewPager to handle swipe touch event correctly with the calendar control.
 */

public class CalendarViewPager extends ViewPager {

    public CalendarViewPager(Context context) {
        super(context);
    }

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Touches in the middle of the view are left to the child; near the edges the pager swipes.
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Both bounds are strict. For a width of 1000, x from 201 to 799 returns true and the
        // child scrolls; x = 200 or x = 800 leaves the swipe to the pager.
        return x > v.getWidth() * 0.2f && x < v.getWidth() * 0.8f;
    }
}
