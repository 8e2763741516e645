/*
 * Returns a session's title as the last sort key in SessionPageFragment, settling ties only when
 * every earlier key, from date to room name, is equal.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TitleSelector extends Lambda<String> implements Function1<Session, String>{
    public static final TitleSelector INSTANCE = new TitleSelector();

    TitleSelector() {
        super(1);
    }

    @Override
    public final String invoke(Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTitle();
    }

}
