package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for IdOrderEntity: exactly the accessors that
 * IdOrderEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_IdOrderEntityRealmProxyInterface {
    Integer realmGet$id();
    Integer realmGet$order();
    void realmSet$order(Integer num);
}
