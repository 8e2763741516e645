package com.drareren.startechup.cplf2020.program;

import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import e.u.c.b_2;
import e.u.d.i_2;
import e.u.d.j_2;

/**
 * Sort key taken from a session's room order. It is null when the session has no room object. The
 * one instance is stateless and shared.
 */
final class RoomOrderSelector extends j_2<Integer> implements b_2<Session, Integer> {

  public static final RoomOrderSelector INSTANCE;

  @Override
  public final Integer a(Session it) {
    i_2.b(it, "it");
    MapEntity roomObject = it.getRoomObject();
    Integer order;
    if (roomObject != null) {
      order = roomObject.getOrder();
    } else {
      order = null;
    }

    return order;
  }

  RoomOrderSelector() {
    super(1);
  }

  static {
    RoomOrderSelector selector = new RoomOrderSelector();
    INSTANCE = selector;
  }
}
