/*
 * Immutable pair of strings read by Gson from the keys Date and BackgroundColor, kept as raw text
 * with no parsing or format checks. The no-argument constructor passes mask 3, so both fields
 * start null and stay null if their keys are absent. Equality and hashing use both fields.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SplashRefResponse {

  @SerializedName("Date")
  private final String date;

  @SerializedName("BackgroundColor")
  private final String backgroundColor;

  public SplashRefResponse() {
    this(null, null, 3, null);
  }

  public SplashRefResponse(String date, String backgroundColor) {
    this.date = date;
    this.backgroundColor = backgroundColor;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
  public SplashRefResponse(String date, String backgroundColor, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : backgroundColor);
  }

  public final String getBackgroundColor() {
    return this.backgroundColor;
  }

  public final String getDate() {
    return this.date;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof SplashRefResponse) {
        SplashRefResponse splashRefResponse = (SplashRefResponse) obj;
        // Both strings must match, with null equal only to null. The comparison is case-sensitive,
        // following String.equals.
        if (!Intrinsics.areEqual((Object) this.date, (Object) splashRefResponse.date) || !Intrinsics.areEqual((Object) this.backgroundColor, (Object) splashRefResponse.backgroundColor)) {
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
    String date = this.date;
    // Example: date "a" (hash 97) and a null background colour give 97 times 31 = 3007, plus 0,
    // for a result of 3007.
    int dateHash = (date != null ? date.hashCode() : 0) * 31;
    String backgroundColor = this.backgroundColor;
    return dateHash + (backgroundColor != null ? backgroundColor.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    return "SplashRefResponse(date=" + this.date + ", backgroundColor=" + this.backgroundColor + ")";
  }
}
