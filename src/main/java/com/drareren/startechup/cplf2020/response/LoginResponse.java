/*
 * Mutable holder for a login reply that Gson fills from nine capitalised JSON keys: a number,
 * first and last name, email, culture, a sign hash, a picture URL and two message strings. Any key
 * missing from the JSON leaves its field null, because the no-argument constructor passes mask 511
 * and nulls all nine. The fields are not final, but the class offers only getters, so values are
 * set only through the constructor chain or Gson's reflection. equals, hashCode and toString cover
 * all nine fields in declaration order.
 */
package com.drareren.startechup.cplf2020.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResponse {

  /**
   * The field is a boxed Integer, not int, so an absent "Number" stays null instead of becoming 0.
   * Callers must null-check it before unboxing.
   */
  @SerializedName("Number")
  private Integer number;

  @SerializedName("Firstname")
  private String firstName;

  @SerializedName("Lastname")
  private String lastName;

  @SerializedName("Email")
  private String email;

  @SerializedName("Culture")
  private String culture;

  @SerializedName("SignHash")
  private String signHash;

  @SerializedName("PictureUrl")
  private String pictureUrl;

  /**
   * msg and errorMsg sit beside the profile fields in the same object, so one reply may carry
   * either or both. Nothing here checks which one is set.
   */
  @SerializedName("MSG")
  private String msg;

  @SerializedName("ERRORMSG")
  private String errorMsg;

  public LoginResponse() {
    // 511 is binary 111111111, nine set bits for the nine parameters, so every field starts null.
    this(null, null, null, null, null, null, null, null, null, 511, null);
  }

  public LoginResponse(Integer number, String firstName, String lastName, String email, String culture, String signHash, String pictureUrl, String msg, String errorMsg) {
    this.number = number;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.culture = culture;
    this.signHash = signHash;
    this.pictureUrl = pictureUrl;
    this.msg = msg;
    this.errorMsg = errorMsg;
  }

  // Default-arguments constructor: each set bit in mask replaces the matching argument with null.
  public LoginResponse(Integer number, String firstName, String lastName, String email, String culture, String signHash, String pictureUrl, String msg, String errorMsg, int mask, DefaultConstructorMarker marker) {
    // For example, mask 384 (128 + 256) keeps the first seven arguments and nulls only msg and
    // errorMsg.
    this((mask & 1) != 0 ? null : number, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : email, (mask & 16) != 0 ? null : culture, (mask & 32) != 0 ? null : signHash, (mask & 64) != 0 ? null : pictureUrl, (mask & 128) != 0 ? null : msg, (mask & 256) != 0 ? null : errorMsg);
  }

  public final String getCulture() {
    return this.culture;
  }

  public final String getEmail() {
    return this.email;
  }

  public final String getErrorMsg() {
    return this.errorMsg;
  }

  public final String getFirstName() {
    return this.firstName;
  }

  public final String getLastName() {
    return this.lastName;
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof LoginResponse) {
        LoginResponse loginResponse = (LoginResponse) obj;
        // Each pair is compared with Intrinsics.areEqual, where null equals only null. The chain
        // stops at the first field that differs.
        if (!Intrinsics.areEqual(this.number, loginResponse.number) || !Intrinsics.areEqual((Object) this.firstName, (Object) loginResponse.firstName) || !Intrinsics.areEqual((Object) this.lastName, (Object) loginResponse.lastName) || !Intrinsics.areEqual((Object) this.email, (Object) loginResponse.email) || !Intrinsics.areEqual((Object) this.culture, (Object) loginResponse.culture) || !Intrinsics.areEqual((Object) this.signHash, (Object) loginResponse.signHash) || !Intrinsics.areEqual((Object) this.pictureUrl, (Object) loginResponse.pictureUrl) || !Intrinsics.areEqual((Object) this.msg, (Object) loginResponse.msg) || !Intrinsics.areEqual((Object) this.errorMsg, (Object) loginResponse.errorMsg)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public final Integer getNumber() {
    return this.number;
  }

  public final String getPictureUrl() {
    return this.pictureUrl;
  }

  public final String getSignHash() {
    return this.signHash;
  }

  @Override // java.lang.Object
  public int hashCode() {
    Integer number = this.number;
    // This is a running hash: add the next field's hash (or 0 for null), then multiply by 31. For
    // example, number 2 with every other field null gives 2 multiplied by 31 eight times, which
    // wraps past the int range.
    int numberHash = (number != null ? number.hashCode() : 0) * 31;
    String firstName = this.firstName;
    int firstNameHash = (numberHash + (firstName != null ? firstName.hashCode() : 0)) * 31;
    String lastName = this.lastName;
    int lastNameHash = (firstNameHash + (lastName != null ? lastName.hashCode() : 0)) * 31;
    String email = this.email;
    int emailHash = (lastNameHash + (email != null ? email.hashCode() : 0)) * 31;
    String culture = this.culture;
    int cultureHash = (emailHash + (culture != null ? culture.hashCode() : 0)) * 31;
    String signHash = this.signHash;
    int signHashHash = (cultureHash + (signHash != null ? signHash.hashCode() : 0)) * 31;
    String pictureUrl = this.pictureUrl;
    int pictureUrlHash = (signHashHash + (pictureUrl != null ? pictureUrl.hashCode() : 0)) * 31;
    String msg = this.msg;
    int msgHash = (pictureUrlHash + (msg != null ? msg.hashCode() : 0)) * 31;
    String errorMsg = this.errorMsg;
    return msgHash + (errorMsg != null ? errorMsg.hashCode() : 0);
  }

  @Override // java.lang.Object
  public String toString() {
    // The string includes every field, email and signHash among them, so anything that logs this
    // object writes those values out.
    return "LoginResponse(number=" + this.number + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", culture=" + this.culture + ", signHash=" + this.signHash + ", pictureUrl=" + this.pictureUrl + ", msg=" + this.msg + ", errorMsg=" + this.errorMsg + ")";
  }
}
