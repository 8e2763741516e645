package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for SpeakerEntity: exactly the accessors that
 * SpeakerEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_SpeakerEntityRealmProxyInterface {
    String realmGet$city();
    String realmGet$comment();
    String realmGet$country();
    String realmGet$cv();
    boolean realmGet$favorite();
    String realmGet$firstname();
    /**
     * Has no realmSet$id, unlike Realm's generated interface, which pairs each getter with a
     * setter.
     */
    Integer realmGet$id();
    String realmGet$lastname();
    String realmGet$logoUrl();
    String realmGet$note();
    String realmGet$number();
    String realmGet$quality();
    Boolean realmGet$rateSyncStatus();
    int realmGet$rating();
    String realmGet$sessionId();
    String realmGet$title();
    void realmSet$city(String city);
    void realmSet$comment(String str);
    void realmSet$country(String country);
    void realmSet$cv(String cv);
    void realmSet$favorite(boolean z);
    void realmSet$firstname(String firstname);
    void realmSet$lastname(String lastname);
    void realmSet$logoUrl(String str);
    void realmSet$note(String str);
    void realmSet$number(String str);
    void realmSet$quality(String quality);
    void realmSet$rateSyncStatus(Boolean rateSyncStatus);
    void realmSet$rating(int i2);
    void realmSet$sessionId(String sessionId);
    void realmSet$title(String str);
}
