/*
 * Holds a sector record keyed by a string id, with a code and a label that Gson fills from Id,
 * Code and Label. It is Parcelable so it can be passed between Android components. writeToParcel
 * writes the three strings in order, and the Parcel constructor, reached through SectorCreator,
 * reads them back in the same order.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Sector extends RealmObject implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild Sector objects from a Parcel.
     */
    public static final SectorCreator CREATOR = new SectorCreator();
    @PrimaryKey
    @SerializedName("Id")
    private String id;
    @SerializedName("Code")
    private String code;
    @SerializedName("Label")
    private String label;

    public Sector() {
        this(null, null, null);
    }

    public Sector(String id, String code, String label) {
        this.id = id;
        this.code = code;
        this.label = label;
    }

    /**
     * Java evaluates these reads left to right, so they consume id, code and label in the order
     * writeToParcel wrote them; reordering either side would swap fields.
     */
    public Sector(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    public String getId() {
        return realmGet$id();
    }

    public String getCode() {
        return realmGet$code();
    }

    public String getLabel() {
        return realmGet$label();
    }


    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$code() {
        return code;
    }

    public String realmGet$label() {
        return label;
    }

    public void realmSet$code(String str) {
        code = str;
    }

    public void realmSet$label(String str) {
        label = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(realmGet$id());
        parcel.writeString(realmGet$code());
        parcel.writeString(realmGet$label());
    }

    public static final class SectorCreator implements Creator<Sector> {

        private SectorCreator() {}

        @Override
        public Sector createFromParcel(Parcel parcel) {
            return new Sector(parcel);
        }

        @Override
        public Sector[] newArray(int size) {
            return new Sector[size];
        }
    }
}
