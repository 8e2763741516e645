package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Exhibitor: exactly the accessors that
 * Exhibitor overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_ExhibitorRealmProxyInterface {
    String realmGet$comment();
    String realmGet$contactAddress();
    String realmGet$contactCity();
    String realmGet$contactCountry();
    String realmGet$contactEmail();
    String realmGet$contactFirstName();
    String realmGet$contactLastName();
    String realmGet$contactPhone();
    String realmGet$contactZipCode();
    String realmGet$description();
    boolean realmGet$favorite();
    String realmGet$firm();
    /**
     * Has no realmSet$id, unlike Realm's generated interface, which declares both accessors for
     * each managed field.
     */
    Integer realmGet$id();
    String realmGet$legalName();
    String realmGet$logoUrl();
    String realmGet$mapId();
    String realmGet$note();
    String realmGet$parcours();
    String realmGet$rateSyncStatus();
    int realmGet$rating();
    String realmGet$standName();
    String realmGet$standX();
    String realmGet$standY();
    String realmGet$type();
    String realmGet$typeBackgroundColor();
    String realmGet$typeForegroundColor();
    String realmGet$typeOrder();
    String realmGet$url();
    void realmSet$comment(String comment);
    void realmSet$contactAddress(String contactAddress);
    void realmSet$contactCity(String contactCity);
    void realmSet$contactCountry(String contactCountry);
    void realmSet$contactEmail(String contactEmail);
    void realmSet$contactFirstName(String contactFirstName);
    void realmSet$contactLastName(String contactLastName);
    void realmSet$contactPhone(String contactPhone);
    void realmSet$contactZipCode(String contactZipCode);
    void realmSet$description(String description);
    void realmSet$favorite(boolean favorite);
    void realmSet$firm(String firm);
    void realmSet$legalName(String legalName);
    void realmSet$logoUrl(String logoUrl);
    void realmSet$mapId(String mapId);
    void realmSet$note(String note);
    void realmSet$parcours(String parcours);
    void realmSet$rateSyncStatus(String rateSyncStatus);
    void realmSet$rating(int rating);
    void realmSet$standName(String standName);
    void realmSet$standX(String standX);
    void realmSet$standY(String standY);
    void realmSet$type(String type);
    void realmSet$typeBackgroundColor(String typeBackgroundColor);
    void realmSet$typeForegroundColor(String typeForegroundColor);
    void realmSet$typeOrder(String typeOrder);
    void realmSet$url(String url);
}
