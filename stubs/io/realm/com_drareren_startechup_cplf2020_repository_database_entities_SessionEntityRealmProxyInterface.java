package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for SessionEntity: exactly the accessors that
 * SessionEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_SessionEntityRealmProxyInterface {
    String realmGet$abstractText();
    String realmGet$conflictsInterest();
    String realmGet$finish();
    /**
     * Has no realmSet$id, unlike Realm's generated interface, which pairs each getter with a
     * setter.
     */
    String realmGet$id();
    String realmGet$interactiveUrl();
    String realmGet$objectives();
    String realmGet$order();
    String realmGet$sessionId();
    String realmGet$start();
    String realmGet$summary();
    String realmGet$title();
    void realmSet$abstractText(String abstractText);
    void realmSet$conflictsInterest(String conflictsInterest);
    void realmSet$finish(String finish);
    void realmSet$interactiveUrl(String interactiveUrl);
    void realmSet$objectives(String objectives);
    void realmSet$order(String order);
    void realmSet$sessionId(String sessionId);
    void realmSet$start(String start);
    void realmSet$summary(String summary);
    void realmSet$title(String title);
}
