/*
 * Holds a topic keyed by a nullable Integer id with a label, filled by Gson from Id and Label, and
 * Parcelable through TopicCreator. writeToParcel writes the id with writeValue and the label as a
 * string, and the Parcel constructor reads them back in that order via readTopicId.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Topic extends RealmObject implements Parcelable {

    public static final TopicCreator CREATOR = new TopicCreator();

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;


    @SerializedName("Label")
    private String label;

    public Topic() {
        this(null, null);
    }


    /**
     * readTopicId runs before readString, matching the write order; swapping them would read the
     * label's bytes as the id.
     */
    public Topic(Parcel parcel) {
        this(readTopicId(parcel), parcel.readString());
    }

    public Topic(Integer id, String label) {
        this.id = id;
        this.label = label;
    }

    public Integer getId() {
        return realmGet$id();
    }


    public String getLabel() {
        return realmGet$label();
    }

    public Integer realmGet$id() {
        return id;
    }


    public String realmGet$label() {
        return label;
    }

    public void realmSet$id(Integer id) {
        this.id = id;
    }

    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue tags the value with its type, so a null id survives the round trip, which
        // writeInt could not carry.
        parcel.writeValue(realmGet$id());
        parcel.writeString(realmGet$label());
    }

    // Reads the nullable id written by writeValue; anything but an Integer becomes null
    private static Integer readTopicId(Parcel parcel) {
        Integer id;
        // int.class.getClassLoader() is null; reading an Integer or a null value does not use the
        // loader.
        Object readValue = parcel.readValue(int.class.getClassLoader());
        if (readValue instanceof Integer) {
            id = (Integer) readValue;
        } else {
            id = null;
        }
        return id;
    }

    public static final class TopicCreator implements Parcelable.Creator<Topic> {

        private TopicCreator() {}

        @Override
        public Topic createFromParcel(Parcel parcel) {
            return new Topic(parcel);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    }
}
