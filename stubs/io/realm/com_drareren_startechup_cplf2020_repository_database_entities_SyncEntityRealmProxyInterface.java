package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for SyncEntity: exactly the accessors that
 * SyncEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_SyncEntityRealmProxyInterface {
    String realmGet$comment();
    String realmGet$entity();
    String realmGet$entityId();
    Boolean realmGet$evalSyncStatus();
    Boolean realmGet$favorite();
    Boolean realmGet$favoriteSyncStatus();
    String realmGet$id();
    String realmGet$note();
    Boolean realmGet$noteSyncStatus();
    Integer realmGet$rating();
    void realmSet$comment(String str);
    void realmSet$entity(String str);
    void realmSet$entityId(String str);
    void realmSet$evalSyncStatus(Boolean bool);
    void realmSet$favorite(Boolean bool);
    void realmSet$favoriteSyncStatus(Boolean bool);
    void realmSet$note(String str);
    void realmSet$noteSyncStatus(Boolean bool);
    void realmSet$rating(Integer num);
}
