package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Exhibitor: exactly the accessors that
 * Exhibitor overrides.
 */
public interface a1 {
    Integer realmGet$id();
    String x0();
    void w(String firm);
    String O();
    void X(String legalName);
    String x();
    void C(String type);
    String l0();
    void O(String typeOrder);
    String U0();
    void b0(String contactLastName);
    String X();
    void m0(String contactFirstName);
    String O0();
    void V(String contactEmail);
    String b0();
    void T(String contactAddress);
    String r0();
    void Z(String contactZipCode);
    String k0();
    void c0(String contactCity);
    String P0();
    void t0(String contactCountry);
    String I0();
    void F(String contactPhone);
    String i();
    void k(String url);
    String realmGet$logoUrl();
    void realmSet$logoUrl(String logoUrl);
    String P();
    void U(String standName);
    String C();
    void o0(String standX);
    String W();
    void f0(String standY);
    String E();
    void W(String description);
    String K0();
    void g0(String parcours);
    String j0();
    void p0(String typeBackgroundColor);
    String G();
    void N(String typeForegroundColor);
    String o();
    void q0(String mapId);
    String realmGet$note();
    void realmSet$note(String note);
    String realmGet$rateSyncStatus();
    void realmSet$rateSyncStatus(String rateSyncStatus);
    int realmGet$rating();
    void realmSet$rating(int rating);
    boolean realmGet$favorite();
    void realmSet$favorite(boolean favorite);
    String realmGet$comment();
    void realmSet$comment(String comment);
}
