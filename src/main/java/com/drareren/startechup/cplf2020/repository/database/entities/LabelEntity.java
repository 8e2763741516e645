/*
 * Stores one label text under a nullable Integer primary key as a Realm object, with Gson mapping
 * the JSON keys "Id" and "Label". The two-argument constructor sets id through setId and label
 * through realmSet$label after the proxy check. The no-argument and mask constructors both route
 * into it.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_LabelEntityRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class LabelEntity extends RealmObject implements com_drareren_startechup_cplf2020_repository_database_entities_LabelEntityRealmProxyInterface {

    /**
     * Realm primary key: two stored labels cannot share one id value.
     */
    @PrimaryKey
    @SerializedName(value = "Id") private Integer id;

    @SerializedName(value = "Label") private String label;


    public LabelEntity() {
        // Mask 3 replaces both arguments, so a new instance has a null id and a null label.
        this(null, null, 3, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override public String realmGet$label() {
        return this.label;
    }

    @Override public Integer realmGet$id() {
        return this.id;
    }

    public void setId(Integer num) {
        this.id = num;
    }

    @Override public void realmSet$label(String str) {
        this.label = str;
    }

    public LabelEntity(Integer num, String str) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(num);
        realmSet$label(str);
    }

    // Each bit set in i2 replaces the matching argument with its default value.
    public LabelEntity(Integer num, String str, int i2, DefaultConstructorMarker marker) {
        this((i2 & 1) != 0 ? null : num, (i2 & 2) != 0 ? null : str);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
