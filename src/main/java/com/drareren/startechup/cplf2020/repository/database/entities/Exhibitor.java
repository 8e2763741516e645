/*
 * Represents one exhibitor as a Realm object: most string fields are filled from JSON through
 * @SerializedName keys, while note, rating, favorite and comment hold user-entered state that
 * isRated, isFavorite and isNoted read. All constructors end in the 28-argument constructor, which
 * writes every value through the proxy-interface setters so that a Realm proxy can take them over.
 * The class is also Parcelable: writeToParcel emits the 28 values in constructor order and the
 * Parcel constructor reads them back in that same order, so the two must change together. CREATOR
 * gives Android the factory for that read path.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_ExhibitorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Implements Annotatable through isFavorite and isNoted, which read the favorite flag and the note
 * text.
 */
public class Exhibitor extends RealmObject implements Parcelable, Annotatable, com_drareren_startechup_cplf2020_repository_database_entities_ExhibitorRealmProxyInterface {

    /**
     * Android finds a Parcelable's factory through this static field, which must be named CREATOR.
     */
    public static final ExhibitorCreator CREATOR = new ExhibitorCreator(null);

    /**
     * Primary key: Realm keeps at most one stored Exhibitor for each id.
     */
    @PrimaryKey
    @SerializedName("ExhibitorId")
    private Integer exhibitorId;

    @SerializedName("Firm")
    private String firm;

    @SerializedName("ContactLastname")
    private String contactLastName;

    @SerializedName("ContactFirstname")
    private String contactFirstName;

    @SerializedName("ContactEmail")
    private String contactEmail;

    @SerializedName("ContactAddress")
    private String contactAddress;

    @SerializedName("ContactZipCode")
    private String contactZipCode;

    @SerializedName("ContactCity")
    private String contactCity;

    @SerializedName("ContactCountry")
    private String contactCountry;

    @SerializedName("ContactPhone")
    private String contactPhone;

    @SerializedName("StandName")
    private String standName;

    @SerializedName("StandX")
    private String standX;

    @SerializedName("StandY")
    private String standY;

    @SerializedName("LogoUrl")
    private String logoUrl;

    @SerializedName("LegalName")
    private String legalName;

    @SerializedName("rateSyncStatus")
    private String rateSyncStatus;

    @SerializedName("Type")
    private String type;

    @SerializedName("TypeOrder")
    private String typeOrder;

    @SerializedName("TypeBackgroudColor")
    private String typeBackgroundColor;

    @SerializedName("TypeForegroundColor")
    private String typeForegroundColor;

    @SerializedName("MapID")
    private String mapId;

    @SerializedName("Description")
    private String description;

    @SerializedName("Parcours")
    private String parcours;

    @SerializedName("Url")
    private String url;

    /**
     * Set through setNote; any non-empty value makes isNoted true.
     */
    private String note;

    /**
     * Stored rating; any value above zero makes isRated true on its own.
     */
    private int rating;

    /**
     * The same flag is returned by both isFavorite and getFavorite.
     */
    private boolean favorite;

    /**
     * Free-text comment; a non-empty value makes isRated true even when the rating is 0.
     */
    private String comment;

  public Exhibitor() {
      // Mask 268435455 is 0xFFFFFFF, which sets the low 28 bits, one for each argument, so every
      // object field becomes null, rating becomes 0 and favorite becomes false.
      this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, false, null, 268435455, null);
      if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
  }

/**
 * Reads the fields in exactly the order writeToParcel writes them: the id value, 24 strings from
 * firm to note, the rating int, the favorite byte, then comment. Adding or reordering a field on
 * one side without the other shifts every later read.
 */
public Exhibitor(Parcel parcel) {
      // Java evaluates arguments left to right, which keeps the reads in sequence; any nonzero
      // byte reads back as favorite true.
      this(asInteger(parcel.readValue(Integer.TYPE.getClassLoader())), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readByte() != ((byte) 0), parcel.readString());
      if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
  }

// Safe cast: a parcelled value that is not an Integer reads as null.
private static Integer asInteger(Object value) {
    return value instanceof Integer ? (Integer) value : null;
}

    @Override
    public Integer realmGet$id() {
        return this.exhibitorId;
    }

/**
 * Assigns the primary key field; this class declares no realmSet$id accessor.
 */
public void setId(Integer id) {
    this.exhibitorId = id;
}

// Realm accessors of the com_drareren_startechup_cplf2020_repository_database_entities_ExhibitorRealmProxyInterface proxy interface
@Override
public String realmGet$firm() {
    return this.firm;
}

@Override
public void realmSet$firm(String firm) {
    this.firm = firm;
}

@Override
public String realmGet$legalName() {
    return this.legalName;
}

@Override
public void realmSet$legalName(String legalName) {
    this.legalName = legalName;
}

@Override
public String realmGet$type() {
    return this.type;
}

@Override
public void realmSet$type(String type) {
    this.type = type;
}

@Override
public String realmGet$typeOrder() {
    return this.typeOrder;
}

@Override
public void realmSet$typeOrder(String typeOrder) {
    this.typeOrder = typeOrder;
}

@Override
public String realmGet$contactLastName() {
    return this.contactLastName;
}

@Override
public void realmSet$contactLastName(String contactLastName) {
    this.contactLastName = contactLastName;
}

@Override
public String realmGet$contactFirstName() {
    return this.contactFirstName;
}

@Override
public void realmSet$contactFirstName(String contactFirstName) {
    this.contactFirstName = contactFirstName;
}

@Override
public String realmGet$contactEmail() {
    return this.contactEmail;
}

@Override
public void realmSet$contactEmail(String contactEmail) {
    this.contactEmail = contactEmail;
}

@Override
public String realmGet$contactAddress() {
    return this.contactAddress;
}

@Override
public void realmSet$contactAddress(String contactAddress) {
    this.contactAddress = contactAddress;
}

@Override
public String realmGet$contactZipCode() {
    return this.contactZipCode;
}

@Override
public void realmSet$contactZipCode(String contactZipCode) {
    this.contactZipCode = contactZipCode;
}

@Override
public String realmGet$contactCity() {
    return this.contactCity;
}

@Override
public void realmSet$contactCity(String contactCity) {
    this.contactCity = contactCity;
}

@Override
public String realmGet$contactCountry() {
    return this.contactCountry;
}

@Override
public void realmSet$contactCountry(String contactCountry) {
    this.contactCountry = contactCountry;
}

@Override
public String realmGet$contactPhone() {
    return this.contactPhone;
}

@Override
public void realmSet$contactPhone(String contactPhone) {
    this.contactPhone = contactPhone;
}

@Override
public String realmGet$url() {
    return this.url;
}

@Override
public void realmSet$url(String url) {
    this.url = url;
}

@Override
public String realmGet$logoUrl() {
    return this.logoUrl;
}

@Override
public void realmSet$logoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
}

@Override
public String realmGet$standName() {
    return this.standName;
}

@Override
public void realmSet$standName(String standName) {
    this.standName = standName;
}

@Override
public String realmGet$standX() {
    return this.standX;
}

@Override
public void realmSet$standX(String standX) {
    this.standX = standX;
}

@Override
public String realmGet$standY() {
    return this.standY;
}

@Override
public void realmSet$standY(String standY) {
    this.standY = standY;
}

@Override
public String realmGet$description() {
    return this.description;
}

@Override
public void realmSet$description(String description) {
    this.description = description;
}

@Override
public String realmGet$parcours() {
    return this.parcours;
}

@Override
public void realmSet$parcours(String parcours) {
    this.parcours = parcours;
}

@Override
public String realmGet$typeBackgroundColor() {
    return this.typeBackgroundColor;
}

@Override
public void realmSet$typeBackgroundColor(String typeBackgroundColor) {
    this.typeBackgroundColor = typeBackgroundColor;
}

@Override
public String realmGet$typeForegroundColor() {
    return this.typeForegroundColor;
}

@Override
public void realmSet$typeForegroundColor(String typeForegroundColor) {
    this.typeForegroundColor = typeForegroundColor;
}

@Override
public String realmGet$mapId() {
    return this.mapId;
}

@Override
public void realmSet$mapId(String mapId) {
    this.mapId = mapId;
}

@Override
public String realmGet$note() {
    return this.note;
}

@Override
public void realmSet$note(String note) {
    this.note = note;
}

@Override
public String realmGet$rateSyncStatus() {
    return this.rateSyncStatus;
}

@Override
public void realmSet$rateSyncStatus(String rateSyncStatus) {
    this.rateSyncStatus = rateSyncStatus;
}

@Override
public int realmGet$rating() {
    return this.rating;
}

@Override
public void realmSet$rating(int rating) {
    this.rating = rating;
}

@Override
public boolean realmGet$favorite() {
    return this.favorite;
}

@Override
public void realmSet$favorite(boolean favorite) {
    this.favorite = favorite;
}

@Override
public String realmGet$comment() {
    return this.comment;
}

@Override
public void realmSet$comment(String comment) {
    this.comment = comment;
}

  /**
   * Every other constructor delegates here; after the proxy context is injected, each value is set
   * through its accessor in field order.
   */
  public Exhibitor(Integer id, String firm, String contactLastName, String contactFirstName, String contactEmail, String contactAddress, String contactZipCode, String contactCity, String contactCountry, String contactPhone, String standName, String standX, String standY, String logoUrl, String legalName, String rateSyncStatus, String type, String typeOrder, String typeBackgroundColor, String typeForegroundColor, String mapId, String description, String parcours, String url, String note, int rating, boolean favorite, String comment) {
    if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    setId(id);
    realmSet$firm(firm);
    realmSet$contactLastName(contactLastName);
    realmSet$contactFirstName(contactFirstName);
    realmSet$contactEmail(contactEmail);
    realmSet$contactAddress(contactAddress);
    realmSet$contactZipCode(contactZipCode);
    realmSet$contactCity(contactCity);
    realmSet$contactCountry(contactCountry);
    realmSet$contactPhone(contactPhone);
    realmSet$standName(standName);
    realmSet$standX(standX);
    realmSet$standY(standY);
    realmSet$logoUrl(logoUrl);
    realmSet$legalName(legalName);
    realmSet$rateSyncStatus(rateSyncStatus);
    realmSet$type(type);
    realmSet$typeOrder(typeOrder);
    realmSet$typeBackgroundColor(typeBackgroundColor);
    realmSet$typeForegroundColor(typeForegroundColor);
    realmSet$mapId(mapId);
    realmSet$description(description);
    realmSet$parcours(parcours);
    realmSet$url(url);
    realmSet$note(note);
    realmSet$rating(rating);
    realmSet$favorite(favorite);
    realmSet$comment(comment);
}

  // Default-arguments constructor: every bit set in mask replaces the matching argument with its default.
  public Exhibitor(Integer id, String firm, String contactLastName, String contactFirstName, String contactEmail, String contactAddress, String contactZipCode, String contactCity, String contactCountry, String contactPhone, String standName, String standX, String standY, String logoUrl, String legalName, String rateSyncStatus, String type, String typeOrder, String typeBackgroundColor, String typeForegroundColor, String mapId, String description, String parcours, String url, String note, int rating, boolean favorite, String comment, int mask, DefaultConstructorMarker marker) {
    // Example: mask 0x6000000 (0x2000000 | 0x4000000) resets rating to 0 and favorite to false and
    // passes the other 26 arguments through; unlike the nullable fields, these two primitives
    // default to 0 and false.
    this((mask & 0x1) != 0 ? null : id, (mask & 0x2) != 0 ? null : firm, (mask & 0x4) != 0 ? null : contactLastName,
            (mask & 0x8) != 0 ? null : contactFirstName, (mask & 0x10) != 0 ? null : contactEmail, (mask & 0x20) != 0 ? null : contactAddress,
            (mask & 0x40) != 0 ? null : contactZipCode, (mask & 0x80) != 0 ? null : contactCity, (mask & 0x100) != 0 ? null : contactCountry,
            (mask & 0x200) != 0 ? null : contactPhone, (mask & 0x400) != 0 ? null : standName, (mask & 0x800) != 0 ? null : standX,
            (mask & 0x1000) != 0 ? null : standY, (mask & 0x2000) != 0 ? null : logoUrl, (mask & 0x4000) != 0 ? null : legalName,
            (mask & 0x8000) != 0 ? null : rateSyncStatus, (mask & 0x10000) != 0 ? null : type, (mask & 0x20000) != 0 ? null : typeOrder,
            (mask & 0x40000) != 0 ? null : typeBackgroundColor, (mask & 0x80000) != 0 ? null : typeForegroundColor, (mask & 0x100000) != 0 ? null : mapId,
            (mask & 0x200000) != 0 ? null : description, (mask & 0x400000) != 0 ? null : parcours, (mask & 0x800000) != 0 ? null : url,
            (mask & 0x1000000) != 0 ? null : note, (mask & 0x2000000) != 0 ? 0 : rating, (mask & 0x4000000) != 0 ? false : favorite,
            (mask & 0x8000000) != 0 ? null : comment);
    if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
}

/**
 * Rated means the rating is positive or the comment is non-empty. Example: rating 3 returns true
 * before the comment is read; rating 0 with comment "Great stand" gives true; rating 0 with a null
 * or empty comment gives false.
 */
public boolean isRated() {
    boolean z = true;
    if (realmGet$rating() > 0) {
        return true;
    }
    // z starts true and turns false only for a non-empty comment, so returning !z gives true in
    // exactly that case.
    CharSequence realmGet$comment = realmGet$comment();
    if (!(realmGet$comment == null || realmGet$comment.length() == 0)) {
        z = false;
    }
    return !z;
}

@Override
public boolean isFavorite() {
    return realmGet$favorite();
}

/**
 * True only when the note is non-null and at least one character long; an empty string counts as
 * no note.
 */
@Override
public boolean isNoted() {
    CharSequence realmGet$note = realmGet$note();
    return !(realmGet$note == null || realmGet$note.length() == 0);
}

/**
 * Getters use the com_drareren_startechup_cplf2020_repository_database_entities_ExhibitorRealmProxyInterface accessors rather than the fields, so a managed Realm proxy supplies the
 * values.
 */
public final String getUrl() {
    return realmGet$url();
}

public final Integer getId() {
    return realmGet$id();
}

public final String getStandName() {
    return realmGet$standName();
}

public final String getStandX() {
    return realmGet$standX();
}

public final String getStandY() {
    return realmGet$standY();
}

public final String getContactAddress() {
    return realmGet$contactAddress();
}

public final String getContactCity() {
    return realmGet$contactCity();
}

public final String getContactCountry() {
    return realmGet$contactCountry();
}

public final String getContactEmail() {
    return realmGet$contactEmail();
}

public final String getContactPhone() {
    return realmGet$contactPhone();
}

public final String getContactZipCode() {
    return realmGet$contactZipCode();
}

public final String getLogoUrl() {
    return realmGet$logoUrl();
}

public final String getDescription() {
    return realmGet$description();
}

public final String getFirm() {
    return realmGet$firm();
}

public final String getType() {
    return realmGet$type();
}

public final int getRating() {
    return realmGet$rating();
}

/**
 * On a managed proxy these setters write to the database, and Realm accepts such writes only
 * inside a write transaction.
 */
public final void setRating(int number) {
    realmSet$rating(number);
}

/**
 * Returns the same flag as isFavorite.
 */
public final boolean getFavorite() {
    return realmGet$favorite();
}

public final void setFavorite(boolean value) {
    realmSet$favorite(value);
}

public final String getComment() {
    return realmGet$comment();
}

public final void setComment(String comment) {
    realmSet$comment(comment);
}

public final String getNote() {
    return realmGet$note();
}

public final void setNote(String note) {
    realmSet$note(note);
}

  @Override
  public int describeContents() {
      return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      // Uses writeValue rather than writeInt because the id is a nullable Integer; writeValue
      // records a type tag, so a null id survives the round trip.
      parcel.writeValue(realmGet$id());
      parcel.writeString(realmGet$firm());
      parcel.writeString(realmGet$contactLastName());
      parcel.writeString(realmGet$contactFirstName());
      parcel.writeString(realmGet$contactEmail());
      parcel.writeString(realmGet$contactAddress());
      parcel.writeString(realmGet$contactZipCode());
      parcel.writeString(realmGet$contactCity());
      parcel.writeString(realmGet$contactCountry());
      parcel.writeString(realmGet$contactPhone());
      parcel.writeString(realmGet$standName());
      parcel.writeString(realmGet$standX());
      parcel.writeString(realmGet$standY());
      parcel.writeString(realmGet$logoUrl());
      parcel.writeString(realmGet$legalName());
      parcel.writeString(realmGet$rateSyncStatus());
      parcel.writeString(realmGet$type());
      parcel.writeString(realmGet$typeOrder());
      parcel.writeString(realmGet$typeBackgroundColor());
      parcel.writeString(realmGet$typeForegroundColor());
      parcel.writeString(realmGet$mapId());
      parcel.writeString(realmGet$description());
      parcel.writeString(realmGet$parcours());
      parcel.writeString(realmGet$url());
      parcel.writeString(realmGet$note());
      // The rating goes out as an int and favorite as a single byte, 1 or 0, matching readInt and
      // the readByte != 0 test on the read side.
      parcel.writeInt(realmGet$rating());
      parcel.writeByte(realmGet$favorite() ? (byte) 1 : 0);
      parcel.writeString(realmGet$comment());
  }


    /**
     * Stateless factory behind CREATOR: createFromParcel rebuilds an object through the Parcel
     * constructor, and newArray allocates a null-filled array of the requested size.
     */
    public static final class ExhibitorCreator implements Parcelable.Creator<Exhibitor> {
    @Override
    public Exhibitor createFromParcel(Parcel parcel) {
        return new Exhibitor(parcel);
    }
    @Override
    public Exhibitor[] newArray(int n) {
        return new Exhibitor[n];
    }

    private ExhibitorCreator() {
    }

    /**
     * Public entry used by the CREATOR initializer; the marker argument is ignored and
     * construction delegates to the private constructor.
     */
    public ExhibitorCreator(DefaultConstructorMarker marker) {
      this();
  }
}
}
