package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for SpeakerEntity: exactly the accessors that
 * SpeakerEntity overrides.
 */
public interface w0 {
    String t();
    void a(Boolean bool);
    String b();
    String c();
    String d();
    String e();
    void e(String str);
    void h(String str);
    void d(String str);
    void f(String str);
    void c(String str);
    String g();
    String f();
    void u(String str);
    String realmGet$comment();
    boolean realmGet$favorite();
    Integer realmGet$id();
    String realmGet$logoUrl();
    String realmGet$note();
    String realmGet$number();
    Boolean realmGet$rateSyncStatus();
    int realmGet$rating();
    String realmGet$title();
    void b(String str);
    void realmSet$comment(String str);
    void realmSet$favorite(boolean z);
    void realmSet$logoUrl(String str);
    void realmSet$note(String str);
    void realmSet$number(String str);
    void realmSet$rating(int i2);
    void realmSet$title(String str);
}
