package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for IdOrderEntity: exactly the accessors that
 * IdOrderEntity overrides.
 */
public interface m0 {
    Integer realmGet$id();
    Integer realmGet$order();
    void realmSet$order(Integer num);
}
