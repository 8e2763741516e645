/*
 * Holds a category that Realm stores under its integer id and Gson fills from the JSON keys Id and
 * Label. The getters go through the realmGet$ accessors so a Realm-managed proxy can supply stored
 * values.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Category extends RealmObject {

    @PrimaryKey
    @SerializedName("Id")
    private Integer id;


    @SerializedName("Label")
    private String label;

    /**
     * Realm needs a public no-argument constructor; this one leaves id and label null.
     */
    public Category() {
        this(null, null);
    }

    public Category(Integer id, String label) {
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
}
