/*
 * Holds a speaker's profile fields as received from JSON, a list of SessionEntity objects, and
 * fields with no JSON key name: a note, a rating, a favorite flag and a comment. It implements
 * Annotatable, answering isFavorite from the stored flag and isNoted from whether the note has
 * text. Unlike the other entities here, no field carries @PrimaryKey, so Realm does not key these
 * records by id. Apart from those two methods, which themselves go through realmGet$, the class
 * offers only a realmGet$ and realmSet$ pair per field.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Speaker extends RealmObject implements Annotatable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("InterventionId")
    private String interventionId;

    @SerializedName("Quality")
    private String quality;

    @SerializedName("Lastname")
    private String lastname;

    @SerializedName("Firstname")
    private String firstname;

    /**
     * Gson fills this from the JSON key Num even though the field is named number.
     */
    @SerializedName("Num")
    private String number;

    @SerializedName("City")
    private String city;

    @SerializedName("Country")
    private String country;

    /**
     * A boxed Boolean that stays null until set, so code that unboxes it must handle null or it
     * throws NullPointerException.
     */
    @SerializedName("rateSyncStatus")
    private Boolean rateSyncStatus;


    @SerializedName("Title")
    private String title;

    @SerializedName("LogoUrl")
    private String logoUrl;

    @SerializedName("CV")
    private String cv;

    /**
     * These five fields have no SerializedName, so Gson only sets them from keys spelled exactly
     * like the field names; otherwise they keep the constructor defaults.
     */
    private RealmList<SessionEntity> interventions;

    private String note;

    /**
     * The no-argument constructor sets 0; no range is enforced on what realmSet$rating stores.
     */
    private int rating;

    private boolean favorite;

    private String comment;

    /**
     * Everything starts null except the two primitives: rating 0 and favorite false.
     */
    public Speaker() {
        this(null, null, null, null, null
                , null, null, null, null, null
                , null, null, null, null, 0,
                false, null);
    }

    /**
     * Parameters map one to one onto the fields in declaration order, and the interventions list
     * is stored as passed.
     */
    public Speaker(Integer id, String interventionId, String quality
            , String lastname, String firstname, String number, String city,
                   String country, Boolean rateSyncStatus, String title, String logoUrl, String cv
            , RealmList<SessionEntity> interventions, String note, int rating, boolean favorite, String comment) {
        this.id = id;
        this.interventionId = interventionId;
        this.quality = quality;
        this.lastname = lastname;
        this.firstname = firstname;
        this.number = number;
        this.city = city;
        this.country = country;
        this.rateSyncStatus = rateSyncStatus;
        this.title = title;
        this.logoUrl = logoUrl;
        this.cv = cv;
        this.interventions = interventions;
        this.note = note;
        this.rating = rating;
        this.favorite = favorite;
        this.comment = comment;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    public String realmGet$note() {
        return note;
    }

    /**
     * Reads the flag through realmGet$favorite so a managed proxy's stored value is used.
     */
    @Override
    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public String realmGet$comment() {
        return comment;
    }

    public Integer realmGet$id() {
        return id;
    }

    public String realmGet$number() {
        return number;
    }

    public String realmGet$logoUrl() {
        return logoUrl;
    }

    public String realmGet$interventionId() {
        return interventionId;
    }

    public void realmSet$interventionId(String s) {
        interventionId = s;
    }

    public String realmGet$quality() {
        return quality;
    }

    public void realmSet$quality(String str) {
        this.quality = str;
    }

    public String realmGet$lastname() {
        return lastname;
    }

    public void realmSet$lastname(String str) {
        this.lastname = str;
    }

    public String realmGet$firstname() {
        return firstname;
    }

    public void realmSet$firstname(String str) {
        this.firstname = str;
    }

    public void realmSet$number(String str) {
        this.number = str;
    }

    public String realmGet$city() {
        return city;
    }

    public void realmSet$city(String str) {
        this.city = str;
    }

    public String realmGet$country() {
        return country;
    }

    public void realmSet$country(String str) {
        this.country = str;
    }

    public Boolean realmGet$rateSyncStatus() {
        return rateSyncStatus;
    }

    public void realmSet$rateSyncStatus(Boolean status) {
        this.rateSyncStatus = status;
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String str) {
        this.title = str;
    }

    public void realmSet$logoUrl(String str) {
        this.logoUrl = str;
    }

    public String realmGet$cv() {
        return cv;
    }

    public void realmSet$cv(String str) {
        this.cv = str;
    }

    public RealmList<SessionEntity> realmGet$interventions() {
        return interventions;
    }

    public void realmSet$interventions(RealmList<SessionEntity> realmList) {
        this.interventions = realmList;
    }

    public void realmSet$note(String str) {
        this.note = str;
    }

    public int realmGet$rating() {
        return rating;
    }

    public void realmSet$rating(int rating) {
        this.rating = rating;
    }

    public boolean realmGet$favorite() {
        return favorite;
    }

    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void realmSet$comment(String str) {
        this.comment = str;
    }

    /**
     * Only the length is checked: a null or empty note gives false, while a note of a single space
     * gives true.
     */
    @Override
    public boolean isNoted() {
        CharSequence note = realmGet$note();
        return !(note == null || note.length() == 0);
    }
}
