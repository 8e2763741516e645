package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for MapEntity: exactly the accessors that
 * MapEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_MapEntityRealmProxyInterface {
    Integer realmGet$id();
    Integer realmGet$mapId();
    String realmGet$mapX();
    String realmGet$mapY();
    String realmGet$name();
    Integer realmGet$order();
    void realmSet$mapId(Integer mapId);
    void realmSet$mapX(String mapX);
    void realmSet$mapY(String mapY);
    void realmSet$name(String name);
    void realmSet$order(Integer order);
}
