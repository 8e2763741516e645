/*
 * Immutable set of nine strings that Gson reads from one reply, one per key: Sessions, Exhibitors,
 * Interventions, Chairmen, Speakers, Faculties, SecondSplash, Home and Abstracts. Every value is
 * kept as raw text, and nothing here parses them or compares them beyond whole-object equality.
 * The no-argument constructor passes mask 511, so each field starts null and an absent key leaves
 * it null. Getters are defined for six of the nine fields, while equals, hashCode and toString
 * cover all nine.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateRefResponse {

  /**
   * Every field is a String, so values are kept as the text Gson hands over, with no numeric or
   * date handling in this class.
   */
  @SerializedName("Sessions")
  private final String sessions;

  @SerializedName("Exhibitors")
  private final String exhibitors;

  @SerializedName("Interventions")
  private final String interventions;

  @SerializedName("Chairmen")
  private final String chairmen;

  @SerializedName("Speakers")
  private final String speakers;

  @SerializedName("Faculties")
  private final String faculties;

  @SerializedName("SecondSplash")
  private final String secondSplash;

  @SerializedName("Home")
  private final String home;

  @SerializedName("Abstracts")
  private final String abstracts;

  public UpdateRefResponse() {
    // Mask 511 sets every bit from 1 through 256, one per parameter in order, so all nine fields
    // are null.
    this(null, null, null, null, null, null, null, null, null, 511, null);
  }

  public UpdateRefResponse(String sessions, String exhibitors, String interventions, String chairmen, String speakers, String faculties, String secondSplash, String home, String abstracts) {
    this.sessions = sessions;
    this.exhibitors = exhibitors;
    this.interventions = interventions;
    this.chairmen = chairmen;
    this.speakers = speakers;
    this.faculties = faculties;
    this.secondSplash = secondSplash;
    this.home = home;
    this.abstracts = abstracts;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
  public UpdateRefResponse(String sessions, String exhibitors, String interventions, String chairmen, String speakers, String faculties, String secondSplash, String home, String abstracts, int mask, DefaultConstructorMarker marker) {
    // Bit order follows parameter order, from bit 1 for sessions up to bit 256 for abstracts. For
    // example, mask 6 (2 + 4) nulls exhibitors and interventions and keeps the rest.
    this((mask & 1) != 0 ? null : sessions, (mask & 2) != 0 ? null : exhibitors, (mask & 4) != 0 ? null : interventions, (mask & 8) != 0 ? null : chairmen, (mask & 16) != 0 ? null : speakers, (mask & 32) != 0 ? null : faculties, (mask & 64) != 0 ? null : secondSplash, (mask & 128) != 0 ? null : home, (mask & 256) != 0 ? null : abstracts);
  }

  public final String getAbstracts() {
    return this.abstracts;
  }

  public final String getExhibitors() {
    return this.exhibitors;
  }

  public final String getFaculties() {
    return this.faculties;
  }

  public final String getHome() {
    return this.home;
  }

  public final String getInterventions() {
    return this.interventions;
  }

  public final String getSessions() {
    return this.sessions;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof UpdateRefResponse) {
        UpdateRefResponse updateRefResponse = (UpdateRefResponse) obj;
        // The nine pairs are compared in declaration order, and the first mismatch returns false.
        // Two nulls count as equal.
        if (!Intrinsics.areEqual((Object) this.sessions, (Object) updateRefResponse.sessions) || !Intrinsics.areEqual((Object) this.exhibitors, (Object) updateRefResponse.exhibitors) || !Intrinsics.areEqual((Object) this.interventions, (Object) updateRefResponse.interventions) || !Intrinsics.areEqual((Object) this.chairmen, (Object) updateRefResponse.chairmen) || !Intrinsics.areEqual((Object) this.speakers, (Object) updateRefResponse.speakers) || !Intrinsics.areEqual((Object) this.faculties, (Object) updateRefResponse.faculties) || !Intrinsics.areEqual((Object) this.secondSplash, (Object) updateRefResponse.secondSplash) || !Intrinsics.areEqual((Object) this.home, (Object) updateRefResponse.home) || !Intrinsics.areEqual((Object) this.abstracts, (Object) updateRefResponse.abstracts)) {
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
    String sessions = this.sessions;
    // This uses the same multiply-by-31 chain as the other response classes. For example, sessions
    // alone with hash h and every other field null gives h times 31 to the eighth power, wrapping
    // in int arithmetic.
    int sessionsHash = (sessions != null ? sessions.hashCode() : 0) * 31;
    String exhibitors = this.exhibitors;
    int exhibitorsHash = (sessionsHash + (exhibitors != null ? exhibitors.hashCode() : 0)) * 31;
    String interventions = this.interventions;
    int interventionsHash = (exhibitorsHash + (interventions != null ? interventions.hashCode() : 0)) * 31;
    String chairmen = this.chairmen;
    int chairmenHash = (interventionsHash + (chairmen != null ? chairmen.hashCode() : 0)) * 31;
    String speakers = this.speakers;
    int speakersHash = (chairmenHash + (speakers != null ? speakers.hashCode() : 0)) * 31;
    String faculties = this.faculties;
    int facultiesHash = (speakersHash + (faculties != null ? faculties.hashCode() : 0)) * 31;
    String secondSplash = this.secondSplash;
    int secondSplashHash = (facultiesHash + (secondSplash != null ? secondSplash.hashCode() : 0)) * 31;
    String home = this.home;
    int homeHash = (secondSplashHash + (home != null ? home.hashCode() : 0)) * 31;
    String abstracts = this.abstracts;
    return homeHash + (abstracts != null ? abstracts.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    // Every field is printed, with nulls as the text null and labels matching the Java field names
    // rather than the JSON keys.
    return "UpdateRefResponse(sessions=" + this.sessions + ", exhibitors=" + this.exhibitors + ", interventions=" + this.interventions + ", chairmen=" + this.chairmen + ", speakers=" + this.speakers + ", faculties=" + this.faculties + ", secondSplash=" + this.secondSplash + ", home=" + this.home + ", abstracts=" + this.abstracts + ")";
  }
}
