/*
 * Pairs an order string with a URL as a Realm object, filled by Gson from "Order" and "Url" and
 * sendable in an Android Parcel. writeToParcel writes order, then url, as strings. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads two strings back in that same
 * order, so the two sides must change together.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_OrderUrlEntityRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class OrderUrlEntity extends RealmObject implements Parcelable, com_drareren_startechup_cplf2020_repository_database_entities_OrderUrlEntityRealmProxyInterface {

    public static final OrderUrlCreator CREATOR = new OrderUrlCreator(null);

    /**
     * Order is a String here, unlike the Integer order in IdOrderEntity.
     */
    @SerializedName(value = "Order") private String order;

    @SerializedName(value = "Url") private String url;

    
    public OrderUrlEntity() {
        // Mask 3 sets both bits, so order and url both start null.
        this(null, null, 3, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public OrderUrlEntity(Parcel parcel) {
        // Arguments are evaluated left to right, so the first readString fills order and the
        // second fills url. readString returns null for a string that was written as null.
        this(parcel.readString(), parcel.readString());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * 0 means nothing in the parcel needs special handling, such as a file descriptor.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public String realmGet$url() {
        return this.url;
    }

    @Override public String realmGet$order() {
        return this.order;
    }

    public void setOrder(String str) {
        this.order = str;
    }

    @Override public void realmSet$url(String str) {
        this.url = str;
    }

    @Override public void writeToParcel(Parcel parcel, int i2) {
        parcel.writeString(realmGet$order());
        parcel.writeString(realmGet$url());
    }


    public static final class OrderUrlCreator implements android.os.Parcelable.Creator<OrderUrlEntity> {
        private OrderUrlCreator() {
        }

        public OrderUrlCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override public OrderUrlEntity createFromParcel(Parcel parcel) {
            return new OrderUrlEntity(parcel);
        }

        @Override public OrderUrlEntity[] newArray(int i2) {
            return new OrderUrlEntity[i2];
        }
    }

    public OrderUrlEntity(String str, String str2) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setOrder(str);
        realmSet$url(str2);
    }

    // Each bit set in i2 replaces the matching argument with its default value.
    public OrderUrlEntity(String str, String str2, int i2, DefaultConstructorMarker marker) {
        this((i2 & 1) != 0 ? null : str, (i2 & 2) != 0 ? null : str2);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
