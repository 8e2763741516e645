package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for MenuItemEntity: exactly the accessors that
 * MenuItemEntity overrides.
 */
public interface k1 {
    void A(String documentId);
    void J(String menuType);
    void L(String webUrl);
    String M();
    boolean N0();
    void P(String backgroundUrl);
    String U();
    String a();
    void a(String label);
    void a(boolean authRequired);
    void b(int columnsColspan);
    String c0();
    int d0();
    String e0();
    void g(String lastUpdate);
    String h();
    String q0();
    String realmGet$backgroundColor();
    String realmGet$foregroundColor();
    Integer realmGet$order();
    void realmSet$backgroundColor(String backgroundColor);
    void realmSet$foregroundColor(String foregroundColor);
    void s0(String iconUrl);
}
