package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Session2: exactly the accessors that
 * Session2 overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_Session2RealmProxyInterface {
    String realmGet$id();
    String realmGet$quality();
    Integer realmGet$sessionChairmanOrder();
    Integer realmGet$sessionChairmanQualityOrder();
    void realmSet$id(String sessionId);
    void realmSet$quality(String quality);
    void realmSet$sessionChairmanOrder(Integer sessionChairmanOrder);
    void realmSet$sessionChairmanQualityOrder(Integer sessionChairmanQualityOrder);
}
