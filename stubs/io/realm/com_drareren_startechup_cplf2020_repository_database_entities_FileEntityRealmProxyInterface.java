package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for FileEntity: exactly the accessors that
 * FileEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_FileEntityRealmProxyInterface {
    String realmGet$fileName();
    String realmGet$fileUrl();
    String realmGet$id();
    String realmGet$localPath();
    String realmGet$modificationDate();
    String realmGet$title();
    void realmSet$fileName(String fileName);
    void realmSet$fileUrl(String fileUrl);
    void realmSet$localPath(String localPath);
    void realmSet$modificationDate(String modificationDate);
    void realmSet$title(String title);
}
