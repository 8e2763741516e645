package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for LabelEntity2: exactly the accessors that
 * LabelEntity2 overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_LabelEntity2RealmProxyInterface {
    String realmGet$code();
    String realmGet$id();
    String realmGet$label();
    void realmSet$code(String code);
    void realmSet$label(String label);
}
