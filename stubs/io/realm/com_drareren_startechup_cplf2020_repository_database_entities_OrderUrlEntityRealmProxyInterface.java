package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for OrderUrlEntity: exactly the accessors that
 * OrderUrlEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_OrderUrlEntityRealmProxyInterface {
    String realmGet$order();
    String realmGet$url();
    void realmSet$url(String url);
}
