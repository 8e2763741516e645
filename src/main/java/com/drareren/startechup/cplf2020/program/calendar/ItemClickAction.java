/*
 * Handles a tap on a program list item by opening that session through CalendarHelper with the
 * context of the tapped view; SessionPageFragment installs the shared instance as its adapter's
 * click listener.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import android.content.Context;
import android.view.View;

import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemClickAction extends Lambda implements Function3 {
    public static final ItemClickAction INSTANCE = new ItemClickAction();

    ItemClickAction() {
        super(3);
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        // The generic three-argument call casts its arguments to a session, a view and a boxed
        // number, then returns Unit as Kotlin function types require.
        onItemClick((Session)o, (View)o2,((Number)o3).intValue());
        return Unit.INSTANCE;
    }

    public final void onItemClick(Session item, View itemView, int position) { Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        CalendarHelper calendarHelper = CalendarHelper.INSTANCE;

        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        calendarHelper.openSession(context, item);
    }
}
