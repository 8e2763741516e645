/*
 * Returns the order of a session's room as the fourth sort key in SessionPageFragment, so sessions
 * with the same date, start and order line up by room.
 */
package com.drareren.startechup.cplf2020.program.calendar;

import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RoomOrderSelector extends Lambda<Integer> implements Function1<Session, Integer> {
    public static final RoomOrderSelector INSTANCE = new RoomOrderSelector();

    RoomOrderSelector() {
        super(1);
    }

    @Override
    public final Integer invoke(Session it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MapEntity roomObject = it.getRoomObject();
        // No room object gives null, which sorts ahead of any room order.
        return roomObject!=null ? roomObject.getOrder() : null ;
    }
}
