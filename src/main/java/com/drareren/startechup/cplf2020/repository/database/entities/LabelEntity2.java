/*
 * Holds one id, code and label triple that Gson fills from the Id, Code and Label keys, Realm
 * stores, and Android Parcels carry between components. It has no @PrimaryKey, so Realm allows
 * several rows with the same id. Getters and constructors go through the realmGet$ and realmSet$
 * accessors, and code has no plain getter, only realmGet$code.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_LabelEntity2RealmProxyInterface;

public class LabelEntity2 extends RealmObject implements Parcelable, com_drareren_startechup_cplf2020_repository_database_entities_LabelEntity2RealmProxyInterface {
    /**
     * Public static CREATOR that Android looks up by name to rebuild LabelEntity2 instances from a
     * Parcel.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator();
    @SerializedName("Id")
    private String id;
    @SerializedName("Code")
    private String code;
    @SerializedName("Label")
    private String label;

    public LabelEntity2() {
        this(null, null, null);
    }

    public LabelEntity2(Parcel parcel) {
        // Reads id, code and label in the left-to-right order that writeToParcel writes them;
        // changing either side alone shifts every value into the wrong field.
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }

    public LabelEntity2(String id, String code, String label) {
        realmSet$id(id);
        realmSet$code(code);
        realmSet$label(label);
    }

    public final String getLabel() {
        return realmGet$label();
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public final String getId() {
        return realmGet$id();
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realmGet$id());
        dest.writeString(realmGet$code());
        dest.writeString(realmGet$label());
    }

    public static final class ParcelCreator implements Parcelable.Creator<LabelEntity2> {
        private ParcelCreator() {}

        @Override
        public LabelEntity2 createFromParcel(Parcel source) {
            return new LabelEntity2(source);
        }

        @Override
        public LabelEntity2[] newArray(int size) {
            return new LabelEntity2[size];
        }
    }
}
