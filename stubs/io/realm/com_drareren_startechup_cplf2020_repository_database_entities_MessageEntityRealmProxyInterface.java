package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for MessageEntity: exactly the accessors that
 * MessageEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_MessageEntityRealmProxyInterface {
    String realmGet$date();
    Integer realmGet$id();
    String realmGet$message();
    boolean realmGet$read();
    void realmSet$date(String date);
    void realmSet$message(String message);
    void realmSet$read(boolean read);
}
