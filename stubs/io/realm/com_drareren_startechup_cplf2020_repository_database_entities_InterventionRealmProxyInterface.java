package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Intervention: exactly the accessors that
 * Intervention overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_InterventionRealmProxyInterface {
    String realmGet$id();
    String realmGet$quality();
    Integer realmGet$speakerOrder();
    void realmSet$quality(String quality);
    void realmSet$speakerOrder(Integer speakerOrder);
}
