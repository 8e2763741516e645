/*
 * Describes one speaker as a Realm object. Gson fills the profile fields from keys such as
 * "Firstname", "CV" and "SessionId", while favorite, note, rating and comment carry no
 * @SerializedName and hold the user's own marks. Through Annotatable it reports isFavorite from
 * the favorite flag and isNoted from whether the note has text. Constructors set every field
 * through setId and the realmSet$ accessors after the proxy check. The mask constructor puts a
 * default in place of each argument whose bit is set.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_SpeakerEntityRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class SpeakerEntity extends RealmObject implements Annotatable, com_drareren_startechup_cplf2020_repository_database_entities_SpeakerEntityRealmProxyInterface {

    @SerializedName(value = "City") private String city;

    private String comment;

    @SerializedName(value = "Country") private String country;

    @SerializedName(value = "CV") private String cv;

    @SerializedName(value = "Firstname") private String firstname;

    /**
     * favorite and rating are primitives, so when not given they are false and 0, never null,
     * unlike the boxed fields around them.
     */
    private boolean favorite;

    @SerializedName(value = "Id") private Integer id;

    @SerializedName(value = "Lastname") private String lastname;

    @SerializedName(value = "LogoUrl") private String logoUrl;

    /**
     * The "Num" value lives in the field num but is reached through realmGet$number and
     * realmSet$number.
     */
    @SerializedName(value = "Num") private String num;

    private String note;

    @SerializedName(value = "Quality") private String quality;

    private int rating;

    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    @SerializedName(value = "rateSyncStatus") private Boolean rateSyncStatus;

    @SerializedName(value = "SessionId") private String sessionId;

    @SerializedName(value = "Title") private String title;

    public SpeakerEntity() {
        // Mask 65535 sets all sixteen bits, so every object argument becomes null, rating becomes
        // 0 and favorite becomes false.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 0, false, null, 65535, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override public String realmGet$sessionId() {
        return this.sessionId;
    }

    @Override public void realmSet$rateSyncStatus(Boolean bool) {
        this.rateSyncStatus = bool;
    }

    @Override public String realmGet$country() {
        return this.country;
    }

    @Override public String realmGet$quality() {
        return this.quality;
    }

    @Override public String realmGet$city() {
        return this.city;
    }

    @Override public String realmGet$lastname() {
        return this.lastname;
    }

    /**
     * Setter and getter with one name can touch different fields. realmSet$country(String) sets country but realmGet$lastname()
     * returns lastname, realmSet$firstname(String) sets firstname but realmGet$city() returns city, realmSet$lastname(String) sets lastname but
     * realmGet$firstname() returns firstname, and realmSet$city(String) sets city but realmGet$country() returns country.
     */
    @Override public void realmSet$country(String str) {
        this.country = str;
    }

    @Override public void realmSet$cv(String str) {
        this.cv = str;
    }

    @Override public void realmSet$firstname(String str) {
        this.firstname = str;
    }

    @Override public void realmSet$lastname(String str) {
        this.lastname = str;
    }

    @Override public void realmSet$quality(String str) {
        this.quality = str;
    }

    @Override public String realmGet$cv() {
        return this.cv;
    }

    @Override public String realmGet$firstname() {
        return this.firstname;
    }

    @Override public void realmSet$sessionId(String str) {
        this.sessionId = str;
    }

    /**
     * Reads through realmGet$favorite so a Realm proxy can supply the stored flag.
     */
    @Override public boolean isFavorite() {
        return realmGet$favorite();
    }

    /**
     * True only for a note with at least one character. Null and "" give false, while " " gives
     * true because whitespace is not trimmed.
     */
    @Override public boolean isNoted() {
        CharSequence realmGet$note = realmGet$note();
        return !(realmGet$note == null || realmGet$note.length() == 0);
    }

    @Override public String realmGet$comment() {
        return this.comment;
    }

    @Override public boolean realmGet$favorite() {
        return this.favorite;
    }

    @Override public Integer realmGet$id() {
        return this.id;
    }

    @Override public String realmGet$logoUrl() {
        return this.logoUrl;
    }

    @Override public String realmGet$note() {
        return this.note;
    }

    @Override public String realmGet$number() {
        return this.num;
    }

    @Override public Boolean realmGet$rateSyncStatus() {
        return this.rateSyncStatus;
    }

    @Override public int realmGet$rating() {
        return this.rating;
    }

    @Override public String realmGet$title() {
        return this.title;
    }

    @Override public void realmSet$city(String str) {
        this.city = str;
    }

    @Override public void realmSet$comment(String str) {
        this.comment = str;
    }

    @Override public void realmSet$favorite(boolean z) {
        this.favorite = z;
    }

    @Override public void realmSet$logoUrl(String str) {
        this.logoUrl = str;
    }

    @Override public void realmSet$note(String str) {
        this.note = str;
    }

    @Override public void realmSet$number(String str) {
        this.num = str;
    }

    @Override public void realmSet$rating(int i2) {
        this.rating = i2;
    }

    @Override public void realmSet$title(String str) {
        this.title = str;
    }

    public void setId(Integer num2) {
        this.id = num2;
    }

    /**
     * Argument order differs from field order: id, sessionId, quality, lastname, firstname,
     * number, city, country, rateSyncStatus, title, logoUrl, cv, note, rating, favorite, comment.
     * Most neighbouring arguments are Strings, so a swapped pair still compiles and lands in the
     * wrong fields.
     */
    public SpeakerEntity(Integer num2, String str, String str2, String str3, String str4, String str5, String str6, String str7, Boolean bool, String str8, String str9, String str10, String str11, int i2, boolean z, String str12) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(num2);
        realmSet$sessionId(str);
        realmSet$quality(str2);
        realmSet$lastname(str3);
        realmSet$firstname(str4);
        realmSet$number(str5);
        realmSet$city(str6);
        realmSet$country(str7);
        realmSet$rateSyncStatus(bool);
        realmSet$title(str8);
        realmSet$logoUrl(str9);
        realmSet$cv(str10);
        realmSet$note(str11);
        realmSet$rating(i2);
        realmSet$favorite(z);
        realmSet$comment(str12);
    }

    // Each bit set in i3 replaces the matching argument with its default value.
    public SpeakerEntity(Integer num2, String str, String str2, String str3, String str4, String str5, String str6, String str7, Boolean bool, String str8, String str9, String str10, String str11, int i2, boolean z, String str12, int i3, DefaultConstructorMarker marker) {
        // Bits follow the argument order: 1 for id, 2 for sessionId, 4 for quality, and so on up
        // to 4096 for note. Then 8192 resets rating to 0, 16384 resets favorite to false and 32768
        // nulls comment. For example, mask 24576 (8192 + 16384) keeps every string but resets
        // rating and favorite.
        this((i3 & 1) != 0 ? null : num2, (i3 & 2) != 0 ? null : str, (i3 & 4) != 0 ? null : str2, (i3 & 8) != 0 ? null : str3, (i3 & 16) != 0 ? null : str4, (i3 & 32) != 0 ? null : str5, (i3 & 64) != 0 ? null : str6, (i3 & 128) != 0 ? null : str7, (i3 & 256) != 0 ? null : bool, (i3 & 512) != 0 ? null : str8, (i3 & 1024) != 0 ? null : str9, (i3 & 2048) != 0 ? null : str10, (i3 & 4096) != 0 ? null : str11, (i3 & 8192) != 0 ? 0 : i2, (i3 & 16384) != 0 ? false : z, (i3 & 32768) != 0 ? null : str12);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

}
