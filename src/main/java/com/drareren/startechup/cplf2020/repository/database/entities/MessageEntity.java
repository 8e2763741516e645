/*
 * Holds one message with its id, date and text from JSON plus a local read flag, stored in Realm
 * with id as primary key. Getters and most of the constructor go through realmGet$ and realmSet$;
 * id is set through setId, and setRead is the public way to change the read flag.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_MessageEntityRealmProxyInterface;

public class MessageEntity extends RealmObject implements com_drareren_startechup_cplf2020_repository_database_entities_MessageEntityRealmProxyInterface {
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Date")
    private String date;
    @SerializedName("Message")
    private String message;
    private boolean read;

    public MessageEntity() {
        this(null, null, null, false);
    }

    public MessageEntity(Integer id, String date, String message, boolean read) {
        setId(id);
        realmSet$date(date);
        realmSet$message(message);
        realmSet$read(read);
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    public final String getMessage() {
        return realmGet$message();
    }

    public final boolean isRead() {
        return realmGet$read();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    public final void setRead(boolean read) {
        realmSet$read(read);
    }

    public final String getDate() {
        return realmGet$date();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }
}
