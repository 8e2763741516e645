package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.y0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Attendee extends RealmObject implements y0 {

    @PrimaryKey
    @SerializedName("Id")
    private Integer attendeeId;

    @SerializedName("Firstname")
    private String firstName;

    @SerializedName("Lastname")
    private String lastName;

    @SerializedName("Email")
    private String email;

    @SerializedName("Affiliation")
    private String affiliation;

    @SerializedName("City")
    private String city;

    @SerializedName("Country")
    private String country;


    public Attendee() {
        // Mask 127 is binary 1111111, so all seven arguments become null and every field starts
        // unset.
        this(null, null, null, null, null, null, null, 127, null);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public Attendee(Integer id, String firstName, String lastName, String email, String affiliation, String city, String country) {
        // The context is injected before the setters run, so a Realm proxy subclass has it when
        // its overriding setters are called.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        setId(id);
        d(firstName);
        f(lastName);
        l0(email);
        v(affiliation);
        b(city);
        e(country);
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with null.
    public Attendee(Integer id, String firstName, String lastName, String email, String affiliation, String city, String country, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : email, (mask & 16) != 0 ? null : affiliation, (mask & 32) != 0 ? null : city, (mask & 64) != 0 ? null : country);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    /**
     * Getters go through the y0 accessors rather than the fields, so a Realm proxy's overrides
     * supply the stored values.
     */
    public final String getAffiliation() { return A(); }
    public final String getCity() { return d(); }
    public final String getCountry() { return b(); }
    public final String getFirstName() { return f(); }
    public final String getLastName() { return e(); }
    public final Integer getId() { return realmGet$id(); }


    @Override
    public Integer realmGet$id() {
        return attendeeId;
    }

    public void setId(Integer id) {
        this.attendeeId = id;
    }

    // Realm accessors of the y0 proxy interface
    @Override
    public String f() {
        return firstName;
    }

    @Override
    public void d(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String e() {
        return lastName;
    }

    @Override
    public void f(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String L() {
        return email;
    }

    @Override
    public void l0(String email) {
        this.email = email;
    }

    @Override
    public String A() {
        return affiliation;
    }

    @Override
    public void v(String affiliation) {
        this.affiliation = affiliation;
    }

    @Override
    public String d() {
        return city;
    }

    @Override
    public void b(String city) {
        this.city = city;
    }

    @Override
    public String b() {
        return country;
    }

    @Override
    public void e(String country) {
        this.country = country;
    }
}
