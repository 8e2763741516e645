/*
 * Holds an option that Realm stores under its integer id, with Gson filling id and label from the
 * JSON keys Id and Label. getId and getLabel call the realmGet$ accessors so a managed proxy can
 * answer from the database.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Option extends RealmObject {


    @PrimaryKey
    @SerializedName("Id")
    private Integer id;

    @SerializedName("Label")
    private String label;

    /**
     * Leaves both fields null; Realm needs this public no-argument constructor.
     */
    public Option() {
        this(null, null);
    }

    public Option(Integer id, String label) {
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

    public void realmSet$label(String str) {
        label = str;
    }
}
