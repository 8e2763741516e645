/*
 * Holder for a sessions reply that Gson fills from four keys: Rooms, Sessions, Intervention and
 * Tags, each a list of a different entity type. Only rooms is final, but there are no setters, so
 * all four fields are set only through the constructors or Gson's reflection. The no-argument
 * constructor passes mask 15, so each list starts null. Getters exist for rooms, sessions and
 * tags, two of which cast a wildcard list to a concrete element type. equals, hashCode and
 * toString cover all four fields.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;
import com.drareren.startechup.cplf2020.repository.database.entities.Sector;
import com.drareren.startechup.cplf2020.repository.database.entities.Session;
import com.drareren.startechup.cplf2020.repository.database.entities.SessionEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SessionsResponse {

  @SerializedName("Rooms")
  private final List<MapEntity> rooms;

  @SerializedName("Sessions")
  private List<? extends Session> sessions;

  /**
   * The JSON key is the singular "Intervention" while the Java name is plural, so match the JSON
   * by this key.
   */
  @SerializedName("Intervention")
  private List<? extends SessionEntity> interventions;

  @SerializedName("Tags")
  private List<? extends Sector> tags;

  public SessionsResponse() {
    this(null, null, null, null, 15, null);
  }

  /**
   * Only rooms needs a cast here, because its field type has no wildcard; the other three keep the
   * wildcard type they were given.
   */
  public SessionsResponse(List<? extends MapEntity> rooms, List<? extends Session> sessions, List<? extends SessionEntity> interventions, List<? extends Sector> tags) {
    this.rooms = (List<MapEntity>) rooms;
    this.sessions = sessions;
    this.interventions = interventions;
    this.tags = tags;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
  public SessionsResponse(List rooms, List sessions, List interventions, List tags, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : rooms, (mask & 2) != 0 ? null : sessions, (mask & 4) != 0 ? null : interventions, (mask & 8) != 0 ? null : tags);
  }

  public final List<MapEntity> getRooms() {
    return this.rooms;
  }

  public final List<Session> getSessions() {
    // The cast is unchecked and returns the same list object, so writes through the returned list
    // reach this object's field.
    return (List<Session>) this.sessions;
  }

  public final List<Sector> getTags() {
    return (List<Sector>) this.tags;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof SessionsResponse) {
        SessionsResponse sessionsResponse = (SessionsResponse) obj;
        if (!Intrinsics.areEqual(this.rooms, sessionsResponse.rooms) || !Intrinsics.areEqual(this.sessions, sessionsResponse.sessions) || !Intrinsics.areEqual(this.interventions, sessionsResponse.interventions) || !Intrinsics.areEqual(this.tags, sessionsResponse.tags)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  @Override // java.lang.Object
  public int hashCode() {
    List<MapEntity> rooms = this.rooms;
    int roomsHash = (rooms != null ? rooms.hashCode() : 0) * 31;
    List<? extends Session> sessions = this.sessions;
    int sessionsHash = (roomsHash + (sessions != null ? sessions.hashCode() : 0)) * 31;
    List<? extends SessionEntity> interventions = this.interventions;
    int interventionsHash = (sessionsHash + (interventions != null ? interventions.hashCode() : 0)) * 31;
    List<? extends Sector> tags = this.tags;
    return interventionsHash + (tags != null ? tags.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    // The interventions field is printed under the label intervention, which matches its JSON key
    // rather than the field name.
    return "SessionsResponse(rooms=" + this.rooms + ", sessions=" + this.sessions + ", intervention=" + this.interventions + ", tags=" + this.tags + ")";
  }
}
