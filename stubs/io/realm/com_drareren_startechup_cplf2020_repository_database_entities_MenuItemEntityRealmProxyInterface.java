package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for MenuItemEntity: exactly the accessors that
 * MenuItemEntity overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_MenuItemEntityRealmProxyInterface {
    boolean realmGet$authRequired();
    String realmGet$backgroundColor();
    String realmGet$backgroundUrl();
    int realmGet$columnsColspan();
    String realmGet$documentId();
    String realmGet$foregroundColor();
    String realmGet$iconUrl();
    String realmGet$label();
    String realmGet$lastUpdate();
    String realmGet$menuType();
    /**
     * Has no realmSet$order, unlike Realm's generated interface, which pairs each getter with a
     * setter.
     */
    Integer realmGet$order();
    String realmGet$webUrl();
    void realmSet$authRequired(boolean authRequired);
    void realmSet$backgroundColor(String backgroundColor);
    void realmSet$backgroundUrl(String backgroundUrl);
    void realmSet$columnsColspan(int columnsColspan);
    void realmSet$documentId(String documentId);
    void realmSet$foregroundColor(String foregroundColor);
    void realmSet$iconUrl(String iconUrl);
    void realmSet$label(String label);
    void realmSet$lastUpdate(String lastUpdate);
    void realmSet$menuType(String menuType);
    void realmSet$webUrl(String webUrl);
}
