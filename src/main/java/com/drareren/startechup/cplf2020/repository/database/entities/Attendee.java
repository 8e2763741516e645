/*
 * Holds one attendee record as a Realm object whose fields are filled from JSON through Gson's
 * @SerializedName keys, with the integer id as the Realm primary key. Every constructor funnels
 * into the seven-argument constructor, which writes each value through the proxy-interface setters
 * so that a Realm proxy subclass can store them instead of the plain fields. The public getters
 * read values back the same way. Each constructor also calls realm$injectObjectContext, but only
 * when the instance is such a proxy.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_AttendeeRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Attendee extends RealmObject implements com_drareren_startechup_cplf2020_repository_database_entities_AttendeeRealmProxyInterface {

    /**
     * Primary key: Realm keeps at most one stored Attendee for each id value.
     */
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
        // Mask 127 is binary 1111111, one bit for each of the seven arguments, so every field
        // starts as null; the target constructor ignores the marker argument.
        this(null, null, null, null, null, null, null, 127, null);
        // Runs only on a proxy instance; on a plain object the instanceof test fails and nothing
        // is injected.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public Attendee(Integer id, String firstName, String lastName, String email, String affiliation, String city, String country) {
        // The proxy context is injected before the first setter call.
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // The id goes through setId, which assigns the field directly, while the other six values
        // go through the realmSet$ accessors.
        setId(id);
        realmSet$firstName(firstName);
        realmSet$lastName(lastName);
        realmSet$email(email);
        realmSet$affiliation(affiliation);
        realmSet$city(city);
        realmSet$country(country);
    }

    // Default-arguments constructor: every bit set in mask replaces the matching argument with null.
    public Attendee(Integer id, String firstName, String lastName, String email, String affiliation, String city, String country, int mask, DefaultConstructorMarker marker) {
        // Example: mask 10 (2 + 8) nulls firstName and email and keeps the other five arguments as
        // given.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : email, (mask & 16) != 0 ? null : affiliation, (mask & 32) != 0 ? null : city, (mask & 64) != 0 ? null : country);
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }
    /**
     * Getters go through the com_drareren_startechup_cplf2020_repository_database_entities_AttendeeRealmProxyInterface accessors rather than the fields, so a Realm proxy's overrides
     * supply the stored values.
     */
    public final String getAffiliation() { return realmGet$affiliation(); }
    public final String getCity() { return realmGet$city(); }
    public final String getCountry() { return realmGet$country(); }
    public final String getFirstName() { return realmGet$firstName(); }
    public final String getLastName() { return realmGet$lastName(); }
    public final Integer getId() { return realmGet$id(); }


    @Override
    public Integer realmGet$id() {
        return attendeeId;
    }

    public void setId(Integer id) {
        this.attendeeId = id;
    }

    // Realm accessors of the com_drareren_startechup_cplf2020_repository_database_entities_AttendeeRealmProxyInterface proxy interface
    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$affiliation() {
        return affiliation;
    }

    @Override
    public void realmSet$affiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }
}
