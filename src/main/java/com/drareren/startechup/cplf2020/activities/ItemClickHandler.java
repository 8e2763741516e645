/*
 * Handles a click on an abstract in the list by opening that abstract through CalendarHelper,
 * using the clicked view's context. A single shared instance serves as the adapter's item-click
 * listener.
 */
package com.drareren.startechup.cplf2020.activities;

import android.content.Context;
import android.view.View;

import com.drareren.startechup.cplf2020.repository.database.entities.Abstract;
import com.drareren.startechup.cplf2020.ui.view.CalendarHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A class representing the Item click handler.
 */

final class ItemClickHandler extends Lambda implements Function3 {
    /**
     * One stateless instance, passed by AbstractActivity to setOnItemClickListener.
     */
    public static final ItemClickHandler instance = new ItemClickHandler();

    /**
     * Opens the clicked abstract using the context of the clicked view.
     */
    public final void onItemClicked(Abstract item, View itemView, int index) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        CalendarHelper calendarHelper = CalendarHelper.INSTANCE;
        Context context = itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
        calendarHelper.openAbstract(context, item);
    }

    ItemClickHandler() {
        // 3 is the arity: item, view and position.
        super(3);
    }

    @Override
    public Object invoke(Object item, Object itemView, Object index) {
        // Arguments are cast to Abstract and View, and the position arrives as a Number, converted
        // with intValue.
        this.onItemClicked((Abstract)item, (View)itemView, ((Number)index).intValue());
        return Unit.INSTANCE;
    }
}
