package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Intervention: exactly the accessors that
 * Intervention overrides.
 */
public interface c1 {
    String realmGet$id();
    Integer B0();
    void g(Integer speakerOrder);
    String c();
    void c(String quality);
}
