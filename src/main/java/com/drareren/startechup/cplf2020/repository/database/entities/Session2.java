/*
 * Holds one session record as a Realm object: a string id, two nullable chairman-ordering integers
 * and a quality string, filled from JSON through @SerializedName keys. Every constructor ends in
 * the four-argument constructor, which sets the values through the realmSet$ accessors so that a
 * Realm proxy can store them. The class is Parcelable, and writeToParcel and the Parcel
 * constructor must keep the same four-value order: id, chairman quality order, chairman order,
 * quality. CREATOR exposes the read side to Android.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_Session2RealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Session2 extends RealmObject implements Parcelable, com_drareren_startechup_cplf2020_repository_database_entities_Session2RealmProxyInterface {

    /**
     * Android looks this static field up by the name CREATOR to rebuild instances; its type is
     * named SessionCreator.
     */
    public static final SessionCreator CREATOR = new SessionCreator(null);

    @SerializedName("SessionId")
    private String sessionId;

    @SerializedName("SessionChairmanQualityOrder")
    private Integer sessionChairmanQualityOrder;

    @SerializedName("SessionChairmanOrder")
    private Integer sessionChairmanOrder;

    @SerializedName("Quality")
    private String quality;

    public Session2() {
        // Mask 15 (binary 1111) covers all four arguments, so every field starts as null.
        this(null, null, null, null, 15, null);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public Session2(Parcel parcel) {
        // The two readValue calls run in the same order as the two writeValue calls and restore
        // chairman quality order, then chairman order; swapping either side would silently
        // exchange the two numbers.
        this(parcel.readString(), asInteger(parcel.readValue(Integer.TYPE.getClassLoader())), asInteger(parcel.readValue(Integer.TYPE.getClassLoader())), parcel.readString());
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * The parameter chairmanQualityOrder lands in sessionChairmanQualityOrder and chairmanOrder in
     * sessionChairmanOrder; context injection comes before the setters.
     */
    public Session2(String id, Integer chairmanQualityOrder, Integer chairmanOrder, String quality) {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        realmSet$id(id);
        realmSet$sessionChairmanQualityOrder(chairmanQualityOrder);
        realmSet$sessionChairmanOrder(chairmanOrder);
        realmSet$quality(quality);
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with null.
    public Session2(String id, Integer chairmanQualityOrder, Integer chairmanOrder, String quality, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 (2 + 4) nulls both chairman orders and keeps id and quality.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : chairmanQualityOrder, (mask & 4) != 0 ? null : chairmanOrder, (mask & 8) != 0 ? null : quality);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    // Safe cast: a parcelled value that is not an Integer reads as null.
    private static Integer asInteger(Object value) {
        return value instanceof Integer ? (Integer) value : null;
    }

    /**
     * Getters use the com_drareren_startechup_cplf2020_repository_database_entities_Session2RealmProxyInterface accessors, so a managed Realm proxy supplies the values.
     */
    public final String getQuality() { return realmGet$quality(); }
    public final Integer getSessionChairmanQualityOrder() { return realmGet$sessionChairmanQualityOrder(); }
    public final String getId() { return realmGet$id(); }

    @Override
    public String realmGet$id() {
        return sessionId;
    }

    @Override
    public void realmSet$id(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Integer realmGet$sessionChairmanQualityOrder() {
        return sessionChairmanQualityOrder;
    }

    @Override
    public void realmSet$sessionChairmanQualityOrder(Integer sessionChairmanQualityOrder) {
        this.sessionChairmanQualityOrder = sessionChairmanQualityOrder;
    }

    @Override
    public Integer realmGet$sessionChairmanOrder() {
        return sessionChairmanOrder;
    }

    @Override
    public void realmSet$sessionChairmanOrder(Integer sessionChairmanOrder) {
        this.sessionChairmanOrder = sessionChairmanOrder;
    }

    @Override
    public String realmGet$quality() {
        return quality;
    }

    @Override
    public void realmSet$quality(String quality) {
        this.quality = quality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(realmGet$id());
        parcel.writeValue(realmGet$sessionChairmanQualityOrder());
        parcel.writeValue(realmGet$sessionChairmanOrder());
        parcel.writeString(realmGet$quality());
    }

    /**
     * Stateless factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns a null-filled array of length n.
     */
    public static final class SessionCreator implements Parcelable.Creator<Session2> {
        @Override
        public Session2 createFromParcel(Parcel parcel) {
            return new Session2(parcel);
        }

        @Override
        public Session2[] newArray(int n) {
            return new Session2[n];
        }

        private SessionCreator() {
        }

        /**
         * Used by the CREATOR initializer; the marker argument is ignored.
         */
        public SessionCreator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
