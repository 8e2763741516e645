package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for OrderUrlEntity: exactly the accessors that
 * OrderUrlEntity overrides.
 */
public interface o0 {
    String i();
    String realmGet$order();
    void k(String str);
}
