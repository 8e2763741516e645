/*
 * Returns a session's order value as the third sort key in SessionPageFragment, ranking sessions
 * that share a date and start time.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrderSelector extends Lambda<Integer> implements Function1<Session, Integer>{
    public static final OrderSelector INSTANCE = new OrderSelector();

    OrderSelector() {
        super(1);
    }

    @Override
    public final Integer invoke(Session it) {
        // A null session throws here before any key is read.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getOrder();
    }

}
