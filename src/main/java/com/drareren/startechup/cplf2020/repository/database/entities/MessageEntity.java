package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.m1;

public class MessageEntity extends RealmObject implements m1 {
    @PrimaryKey
    @SerializedName("Id")
    private Integer id;
    @SerializedName("Date")
    private String date;
    @SerializedName("Message")
    private String message;
    /**
     * No JSON name is given, so Gson binds this by the field name "read". The no-arg constructor
     * starts a message unread.
     */
    private boolean read;

    public MessageEntity() {
        this(null, null, null, false);
    }

    public MessageEntity(Integer id, String date, String message, boolean read) {
        setId(id);
        realmSet$date(date);
        H(message);
        c(read);
    }

    @Override
    public void H(String message) {
        this.message = message;
    }

    @Override
    public String I() {
        return message;
    }

    @Override
    public boolean S() {
        return read;
    }

    public final String getMessage() {
        return I();
    }

    public final boolean isRead() {
        return S();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void c(boolean read) {
        this.read = read;
    }

    /**
     * Goes through the accessor so the change reaches a Realm-managed instance; on such an
     * instance the write must happen inside a Realm transaction.
     */
    public final void setRead(boolean read) {
        c(read);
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
