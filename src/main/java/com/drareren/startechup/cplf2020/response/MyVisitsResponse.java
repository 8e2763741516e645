/*
 * Immutable container for three lists of MyVisit entries that Gson reads from the keys Sessions,
 * Exhibitors and Faculties. All three share one element type, so an entry's group is known only by
 * which field holds it. The no-argument constructor passes mask 7 (binary 111), leaving each list
 * null until Gson fills it. Callers must null-check each getter's result.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MyVisitsResponse {

  @SerializedName("Sessions")
  private final List<MyVisit> sessions;

  @SerializedName("Exhibitors")
  private final List<MyVisit> exhibitors;

  @SerializedName("Faculties")
  private final List<MyVisit> faculties;

  public MyVisitsResponse() {
    this(null, null, null, 7, null);
  }

  /**
   * The given lists are stored by reference, not copied, so this object stays unchanged only as
   * long as those lists do.
   */
  public MyVisitsResponse(List<MyVisit> sessions, List<MyVisit> exhibitors, List<MyVisit> faculties) {
    this.sessions = sessions;
    this.exhibitors = exhibitors;
    this.faculties = faculties;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
  public MyVisitsResponse(List sessions, List exhibitors, List faculties, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : sessions, (mask & 2) != 0 ? null : exhibitors, (mask & 4) != 0 ? null : faculties);
  }

  public final List<MyVisit> getExhibitors() {
    return this.exhibitors;
  }

  public final List<MyVisit> getFaculties() {
    return this.faculties;
  }

  public final List<MyVisit> getSessions() {
    return this.sessions;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof MyVisitsResponse) {
        MyVisitsResponse myVisitsResponse = (MyVisitsResponse) obj;
        // Under the List contract, lists compare element by element in order through
        // MyVisit.equals, which checks locked, id and notes. A null list equals only another null
        // list.
        if (!Intrinsics.areEqual(this.sessions, myVisitsResponse.sessions) || !Intrinsics.areEqual(this.exhibitors, myVisitsResponse.exhibitors) || !Intrinsics.areEqual(this.faculties, myVisitsResponse.faculties)) {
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
    List<MyVisit> sessions = this.sessions;
    // Example: with exhibitors and faculties null and sessions hashing to h, the result is h times
    // 961 (31 times 31), wrapping on overflow.
    int sessionsHash = (sessions != null ? sessions.hashCode() : 0) * 31;
    List<MyVisit> exhibitors = this.exhibitors;
    int exhibitorsHash = (sessionsHash + (exhibitors != null ? exhibitors.hashCode() : 0)) * 31;
    List<MyVisit> faculties = this.faculties;
    return exhibitorsHash + (faculties != null ? faculties.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    return "MyVisitsResponse(sessions=" + this.sessions + ", exhibitors=" + this.exhibitors + ", faculties=" + this.faculties + ")";
  }
}
