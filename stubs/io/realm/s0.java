package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for DocumentInfoEntity: exactly the accessors that
 * DocumentInfoEntity overrides.
 */
public interface s0 {
    Integer C0();
    String h();
    Integer Z();
    Integer y0();
    Integer B();
    String v();
    String l();
    String r();
    int realmGet$id();
    void r(String str);
    void n(String str);
    void o(String str);
    void j(String str);
    void t(String str);
    void q(String str);
    void m(String str);
    void i(String str);
    void s(String str);
    void p(String str);
    void n(Integer num);
    void g(String str);
    void k(Integer num);
    void e(Integer num);
    void h(Integer num);
    String n();
    String j();
    String m();
    String y();
    String u();
    String p();
    String k();
}
