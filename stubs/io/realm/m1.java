package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for MessageEntity: exactly the accessors that
 * MessageEntity overrides.
 */
public interface m1 {
    void H(String message);
    String I();
    boolean S();
    void c(boolean read);
    String realmGet$date();
    Integer realmGet$id();
    void realmSet$date(String date);
}
