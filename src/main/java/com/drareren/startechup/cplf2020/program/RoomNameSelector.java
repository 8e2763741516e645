/*
 * Singleton key selector that maps a session to the name of its room object. It serves as the
 * secondary sort key when sessions are ordered by room to build the room filters.
 */
package com.drareren.startechup.cplf2020.program;

import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RoomNameSelector extends Lambda<String> implements Function1<Session, String> {

  public static final RoomNameSelector INSTANCE;

  @Override
  public final String invoke(Session it) {
    Intrinsics.checkNotNullParameter(it, "it");
    MapEntity roomObject = it.getRoomObject();
    String name;
    if (roomObject != null) {
      name = roomObject.getName();
    } else {
      name = null;
    }

    return name;
  }

  RoomNameSelector() {
    super(1);
  }

  static {
    RoomNameSelector selector = new RoomNameSelector();
    INSTANCE = selector;
  }
}
