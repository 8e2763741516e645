/*
 * Returns the name of a session's room as the sixth sort key in SessionPageFragment, after the
 * room's order and the finish time.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RoomNameSelector extends Lambda<String> implements Function1<Session, String> {
    public static final RoomNameSelector INSTANCE = new RoomNameSelector();

    RoomNameSelector() {
        super(1);
    }

    @Override
    public final String invoke(Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MapEntity roomObject = it.getRoomObject();
        // A session with no room object yields null, which compareBy ranks before any room name.
        return roomObject!= null ? roomObject.getName() : null;
    }

}
