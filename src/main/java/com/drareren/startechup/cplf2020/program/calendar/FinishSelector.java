/*
 * Returns a session's finish time as the fifth key in SessionPageFragment's sort, which only
 * breaks ties left by date, start, order and room order.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FinishSelector extends Lambda<String> implements Function1<Session, String>{
    public static final FinishSelector INSTANCE = new FinishSelector();

    FinishSelector() {
        super(1);
    }

    @Override
    public final String invoke(Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getFinish();
    }

}
