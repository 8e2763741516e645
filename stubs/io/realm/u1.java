package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for LabelEntity2: exactly the accessors that
 * LabelEntity2 overrides.
 */
public interface u1 {
    String a();
    void a(String label);
    void l(String code);
    String realmGet$id();
    String w();
}
