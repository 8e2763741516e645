package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for LabelEntity: exactly the accessors that
 * LabelEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_LabelEntityRealmProxyInterface {
    Integer realmGet$id();
    String realmGet$label();
    void realmSet$label(String label);
}
