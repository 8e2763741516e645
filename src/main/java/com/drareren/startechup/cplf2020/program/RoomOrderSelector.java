/*
 * Singleton key selector that maps a session to the order value of its room object. It serves as
 * the primary sort key when sessions are ordered by room for the room filters.
 */
package com.drareren.startechup.cplf2020.program;

import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RoomOrderSelector extends Lambda<Integer> implements Function1<Session, Integer> {

  public static final RoomOrderSelector INSTANCE;

  @Override
  public final Integer invoke(Session it) {
    Intrinsics.checkNotNullParameter(it, "it");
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
