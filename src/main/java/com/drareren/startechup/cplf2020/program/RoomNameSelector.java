package com.drareren.startechup.cplf2020.program;

import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import e.u.c.b_2;
import e.u.d.i_2;
import e.u.d.j_2;

/**
 * Secondary sort key taken from a session's room name. It is null when there is no room object.
 * The one instance is stateless and shared.
 */
final class RoomNameSelector extends j_2<String> implements b_2<Session, String> {

  public static final RoomNameSelector INSTANCE;

  @Override
  public final String a(Session it) {
    i_2.b(it, "it");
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
