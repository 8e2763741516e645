/*
 * Immutable record of one entry under the keys Locked, Id and Notes, read by Gson and compared by
 * value. The no-argument constructor passes mask 7, which sets locked to false and id and notes to
 * null. Absent keys keep those defaults.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyVisit {

  /**
   * This is a primitive boolean, so a missing "Locked" key leaves false rather than null. The
   * class has no getter for it.
   */
  @SerializedName("Locked")
  private final boolean locked;

  @SerializedName("Id")
  private final Integer id;

  @SerializedName("Notes")
  private final String notes;

  public MyVisit() {
    this(false, null, null, 7, null);
  }

  public MyVisit(boolean locked, Integer id, String notes) {
    this.locked = locked;
    this.id = id;
    this.notes = notes;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
  public MyVisit(boolean locked, Integer id, String notes, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? false : locked, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : notes);
  }

  public final Integer getId() {
    return this.id;
  }

  public final String getNotes() {
    return this.notes;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof MyVisit) {
        MyVisit myVisit = (MyVisit) obj;
        if (this.locked != myVisit.locked || !Intrinsics.areEqual(this.id, myVisit.id) || !Intrinsics.areEqual((Object) this.notes, (Object) myVisit.notes)) {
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
    // The boolean becomes 1 or 0, and the second check changes nothing because a nonzero value is
    // already 1. Trace for locked true, id 5, notes null: 1 times 31 is 31, plus 5 is 36, times 31
    // is 1116, plus 0 gives 1116.
    int lockedHash = this.locked ? 1 : 0;
    if (lockedHash != 0) {
      lockedHash = 1;
    }
    int lockedPart = lockedHash * 31;
    Integer id = this.id;
    int idHash = (lockedPart + (id != null ? id.hashCode() : 0)) * 31;
    String notes = this.notes;
    return idHash + (notes != null ? notes.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    return "MyVisit(locked=" + this.locked + ", id=" + this.id + ", notes=" + this.notes + ")";
  }
}
