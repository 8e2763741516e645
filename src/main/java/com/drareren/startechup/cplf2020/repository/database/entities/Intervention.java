/*
 * Holds one intervention entry as a Realm object with a string id, a nullable speaker-order
 * integer and a quality string, each filled from JSON through @SerializedName keys. Constructors
 * funnel into the three-argument constructor, which writes through the realmSet$ accessors so that
 * a Realm proxy can store the values. The object is Parcelable: writeToParcel emits id, speaker
 * order and quality, and the Parcel constructor reads them back in that order when called through
 * CREATOR.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_InterventionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Intervention extends RealmObject implements Parcelable, com_drareren_startechup_cplf2020_repository_database_entities_InterventionRealmProxyInterface {
    /**
     * Android finds the parcel factory through this static field named CREATOR.
     */
    public static final InterventionCreator CREATOR = new InterventionCreator(null);

    @SerializedName("InterventionId")
    private String interventionId;

    @SerializedName("InterventionSpeakerOrder")
    private Integer speakerOrder;

    @SerializedName("Quality")
    private String quality;

    public Intervention() {
        // Mask 7 (binary 111) sets all three bits, so id, speakerOrder and quality all start as
        // null.
        this(null, null, null, 7, null);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public Intervention(Parcel parcel) {
        // Reads string, value, string in the order writeToParcel writes them; speakerOrder uses
        // readValue because writeValue lets a null Integer round-trip.
        this(parcel.readString(), asInteger(parcel.readValue(Integer.TYPE.getClassLoader())), parcel.readString());
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public Intervention(String id, Integer speakerOrder, String quality) {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        realmSet$id(id);
        realmSet$speakerOrder(speakerOrder);
        realmSet$quality(quality);
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with null.
    public Intervention(String id, Integer speakerOrder, String quality, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 nulls only speakerOrder, while mask 5 (1 + 4) nulls id and quality.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : speakerOrder, (mask & 4) != 0 ? null : quality);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    // Safe cast: a parcelled value that is not an Integer reads as null.
    private static Integer asInteger(Object value) {
        return value instanceof Integer ? (Integer) value : null;
    }

    /**
     * Only the id has a public getter; speaker order and quality are read through the realmGet$
     * accessors.
     */
    public final String getId() { return realmGet$id(); }


    @Override
    public String realmGet$id() {
        return interventionId;
    }

    public void realmSet$id(String interventionId) {
        this.interventionId = interventionId;
    }

    @Override
    public Integer realmGet$speakerOrder() {
        return speakerOrder;
    }

    @Override
    public void realmSet$speakerOrder(Integer speakerOrder) {
        this.speakerOrder = speakerOrder;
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
        parcel.writeValue(realmGet$speakerOrder());
        parcel.writeString(realmGet$quality());
    }

    /**
     * Stateless factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns a null-filled array of length n.
     */
    public static final class InterventionCreator implements Parcelable.Creator<Intervention> {
        @Override
        public Intervention createFromParcel(Parcel parcel) {
            return new Intervention(parcel);
        }

        @Override
        public Intervention[] newArray(int n) {
            return new Intervention[n];
        }

        private InterventionCreator() {
        }

        /**
         * Constructor used by the CREATOR initializer; the marker is ignored.
         */
        public InterventionCreator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
