package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for DocumentInfoEntity: exactly the accessors that
 * DocumentInfoEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_DocumentInfoEntityRealmProxyInterface {
    String realmGet$areaName1();
    String realmGet$areaName10();
    String realmGet$areaName2();
    String realmGet$areaName3();
    String realmGet$areaName4();
    String realmGet$areaName5();
    String realmGet$areaName6();
    String realmGet$areaName7();
    String realmGet$areaName8();
    String realmGet$areaName9();
    Integer realmGet$count();
    /**
     * Has no realmSet$id, unlike Realm's generated interface, which declares a getter and setter
     * per managed field.
     */
    int realmGet$id();
    String realmGet$lastUpdate();
    Integer realmGet$pages();
    Integer realmGet$sizeContent();
    Integer realmGet$sizeFiles();
    void realmSet$areaName1(String areaName1);
    void realmSet$areaName10(String areaName10);
    void realmSet$areaName2(String areaName2);
    void realmSet$areaName3(String areaName3);
    void realmSet$areaName4(String areaName4);
    void realmSet$areaName5(String areaName5);
    void realmSet$areaName6(String areaName6);
    void realmSet$areaName7(String areaName7);
    void realmSet$areaName8(String areaName8);
    void realmSet$areaName9(String areaName9);
    void realmSet$count(Integer count);
    void realmSet$lastUpdate(String lastUpdate);
    void realmSet$pages(Integer pages);
    void realmSet$sizeContent(Integer sizeContent);
    void realmSet$sizeFiles(Integer sizeFiles);
}
