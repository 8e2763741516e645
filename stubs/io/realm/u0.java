package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for LabelEntity: exactly the accessors that
 * LabelEntity overrides.
 */
public interface u0 {
    String a();
    Integer realmGet$id();
    void a(String str);
}
