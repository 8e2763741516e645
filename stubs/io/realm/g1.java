package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Session2: exactly the accessors that
 * Session2 overrides.
 */
public interface g1 {
    String realmGet$id();
    void realmSet$id(String sessionId);
    Integer t0();
    void m(Integer sessionChairmanQualityOrder);
    Integer K();
    void j(Integer sessionChairmanOrder);
    String c();
    void c(String quality);
}
