package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for SessionEntity: exactly the accessors that
 * SessionEntity overrides.
 */
public interface i1 {
    void B(String conflictsInterest);
    void E(String order);
    void G(String objectives);
    String G0();
    String a0();
    void i0(String abstractText);
    String realmGet$finish();
    String realmGet$id();
    String realmGet$interactiveUrl();
    String realmGet$order();
    String realmGet$start();
    String realmGet$summary();
    String realmGet$title();
    void realmSet$finish(String finish);
    void realmSet$interactiveUrl(String interactiveUrl);
    void realmSet$start(String start);
    void realmSet$summary(String summary);
    void realmSet$title(String title);
    String t();
    void u(String sessionId);
    String u0();
}
