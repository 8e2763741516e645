package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for FileEntity: exactly the accessors that
 * FileEntity overrides.
 */
public interface o1 {
    String D0();
    String R0();
    void S(String fileName);
    void d0(String localPath);
    String h0();
    String n0();
    void n0(String modificationDate);
    String realmGet$id();
    String realmGet$title();
    void realmSet$title(String title);
    void z(String fileUrl);
}
