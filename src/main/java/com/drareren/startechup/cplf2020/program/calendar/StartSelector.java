/*
 * Returns a session's start time as the second sort key in SessionPageFragment, ordering sessions
 * on the same date; setSessions also joins it with the date to find sessions later today.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StartSelector extends Lambda<String> implements Function1<Session, String>{
    public static final StartSelector INSTANCE = new StartSelector();

    StartSelector() {
        super(1);
    }

    @Override
    public final String invoke(Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getStart();
    }

}
