/*
 * Pairs a nullable Id with a nullable Order as a Realm object, filled by Gson from the keys "Id"
 * and "Order" and passable in an Android Parcel. writeToParcel writes id, then order, with
 * writeValue. The Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same order through readInteger.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_IdOrderEntityRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class IdOrderEntity extends RealmObject implements Parcelable, com_drareren_startechup_cplf2020_repository_database_entities_IdOrderEntityRealmProxyInterface {

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel; the
     * null argument only selects the marker constructor.
     */
    public static final IdOrderCreator CREATOR = new IdOrderCreator(null);

    @SerializedName(value = "Id") private Integer id;

    @SerializedName(value = "Order") private Integer order;


    /**
     * Mask 3 sets both bits, so id and order both start null.
     */
    public IdOrderEntity() {
        this(null, null, 3, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public IdOrderEntity(Parcel parcel) {
        // Java evaluates arguments left to right, so the first readInteger gives the id and the
        // second the order. This matches the write order in writeToParcel; swapping the writes
        // there would swap the two values here.
        this(readInteger(parcel), readInteger(parcel));
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    // Reads the next parcel value, or null when it is not an Integer.
    private static Integer readInteger(Parcel parcel) {
        // A null written by writeValue comes back as null, and any non-Integer value is also
        // turned into null, so the cast below cannot throw.
        Object readValue = parcel.readValue(int.class.getClassLoader());
        if (!(readValue instanceof Integer)) {
            readValue = null;
        }
        return (Integer) readValue;
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override public int describeContents() {
        return 0;
    }

    public final Integer getId() {
        return realmGet$id();
    }

    @Override public Integer realmGet$id() {
        return this.id;
    }

    @Override public Integer realmGet$order() {
        return this.order;
    }

    @Override public void realmSet$order(Integer num) {
        this.order = num;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    /**
     * writeValue tags each value with its type, so a null id or order survives the round trip as
     * null.
     */
    @Override public void writeToParcel(Parcel parcel, int i2) {
        parcel.writeValue(realmGet$id());
        parcel.writeValue(realmGet$order());
    }


    public static final class IdOrderCreator implements android.os.Parcelable.Creator<IdOrderEntity> {
        private IdOrderCreator() {
        }

        public IdOrderCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override public IdOrderEntity createFromParcel(Parcel parcel) {
            return new IdOrderEntity(parcel);
        }

        @Override public IdOrderEntity[] newArray(int i2) {
            return new IdOrderEntity[i2];
        }
    }

    public IdOrderEntity(Integer num, Integer num2) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(num);
        realmSet$order(num2);
    }

    // Each bit set in i2 replaces the matching argument with its default value.
    public IdOrderEntity(Integer num, Integer num2, int i2, DefaultConstructorMarker marker) {
        this((i2 & 1) != 0 ? null : num, (i2 & 2) != 0 ? null : num2);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
