/*
 * Returns a session's date as the first sort key that SessionPageFragment passes to compareBy, so
 * sessions sort by date before start time and the later keys.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DateSelector extends Lambda<String> implements Function1<Session, String>{
    public static final DateSelector INSTANCE = new DateSelector();

    DateSelector() {
        super(1);
    }

    @Override
    public final String invoke(Session it) {
        // A null session throws here instead of yielding a null key.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getDate();
    }

}
