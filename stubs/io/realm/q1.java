package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for MapEntity: exactly the accessors that
 * MapEntity overrides.
 */
public interface q1 {
    void K(String mapX);
    String M0();
    String Q0();
    void d(Integer mapId);
    void e0(String name);
    Integer o();
    Integer realmGet$id();
    Integer realmGet$order();
    void realmSet$order(Integer order);
    String v0();
    void x(String mapY);
}
