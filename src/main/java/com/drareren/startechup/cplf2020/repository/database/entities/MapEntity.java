/*
 * Holds one map record with an integer id, order and map id plus a name and X and Y strings. Gson
 * fills it from JSON, Realm stores it under id as primary key, and Android components can pass it
 * as a Parcel. Because the Integer values may be null, the Parcel side writes them with writeValue
 * and reads them back through readInteger, while strings use writeString and readString. Both
 * sequences follow one fixed field order. MapX and MapY stay as raw strings, and nothing here
 * parses them into numbers.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_MapEntityRealmProxyInterface;

public class MapEntity extends RealmObject implements Parcelable, com_drareren_startechup_cplf2020_repository_database_entities_MapEntityRealmProxyInterface {
    public static final ParcelCreator CREATOR = new ParcelCreator();
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Order")
    private Integer order;
    @SerializedName("Name")
    private String name;
    @SerializedName("MapID")
    private Integer mapId;
    @SerializedName("MapX")
    private String mapX;
    @SerializedName("MapY")
    private String mapY;

    public MapEntity() {
        this(null, null, null, null, null, null);
    }

    public MapEntity(Parcel parcel) {
        // Arguments are evaluated left to right, matching writeToParcel: id, order, name, mapId,
        // mapX, mapY.
        this(readInteger(parcel), readInteger(parcel), parcel.readString(), readInteger(parcel), parcel.readString(),
                parcel.readString());
    }

    public MapEntity(Integer id, Integer order, String name, Integer mapId, String mapX, String mapY) {
        setId(id);
        realmSet$order(order);
        realmSet$name(name);
        realmSet$mapId(mapId);
        realmSet$mapX(mapX);
        realmSet$mapY(mapY);
    }

    // Reads a nullable Integer; any other stored value becomes null
    private static Integer readInteger(Parcel parcel) {
        // readValue reads the type tag that writeValue stored; int.class.getClassLoader() returns
        // null, which is enough for Integer because it needs no app class loader.
        Object value = parcel.readValue(int.class.getClassLoader());
        // A value written as null comes back null and stays null; a tagged Integer such as 7 comes
        // back as 7.
        return value instanceof Integer ? (Integer) value : null;
    }

    @Override
    public void realmSet$mapX(String mapX) {
        this.mapX = mapX;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$mapX() {
        return mapX;
    }

    public final String getMapX() {
        return realmGet$mapX();
    }

    public final String getMapY() {
        return realmGet$mapY();
    }

    public final String getName() {
        return realmGet$name();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$mapId(Integer mapId) {
        this.mapId = mapId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final Integer getOrder() {
        return realmGet$order();
    }

    @Override
    public Integer realmGet$mapId() {
        return mapId;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public void realmSet$order(Integer order) {
        this.order = order;
    }

    @Override
    public String realmGet$mapY() {
        return mapY;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each Integer, so a null id, order or mapId survives
        // the round trip through readInteger.
        dest.writeValue(realmGet$id());
        dest.writeValue(realmGet$order());
        dest.writeString(realmGet$name());
        dest.writeValue(realmGet$mapId());
        dest.writeString(realmGet$mapX());
        dest.writeString(realmGet$mapY());
    }

    @Override
    public void realmSet$mapY(String mapY) {
        this.mapY = mapY;
    }

    public static final class ParcelCreator implements Parcelable.Creator<MapEntity> {
        private ParcelCreator() {}

        @Override
        public MapEntity createFromParcel(Parcel source) {
            return new MapEntity(source);
        }

        @Override
        public MapEntity[] newArray(int size) {
            return new MapEntity[size];
        }
    }
}
