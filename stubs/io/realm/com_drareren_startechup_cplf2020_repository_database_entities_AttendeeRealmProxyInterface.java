package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Attendee: exactly the accessors that
 * Attendee overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_AttendeeRealmProxyInterface {
    String realmGet$affiliation();
    String realmGet$city();
    String realmGet$country();
    String realmGet$email();
    String realmGet$firstName();
    Integer realmGet$id();
    String realmGet$lastName();
    void realmSet$affiliation(String affiliation);
    void realmSet$city(String city);
    void realmSet$country(String country);
    void realmSet$email(String email);
    void realmSet$firstName(String firstName);
    void realmSet$lastName(String lastName);
}
