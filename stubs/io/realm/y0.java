package io.realm;

/**
 * Stand-in for the proxy interface that Realm generates for Attendee: exactly the accessors that
 * Attendee overrides.
 */
public interface y0 {
    Integer realmGet$id();
    String f();
    void d(String firstName);
    String e();
    void f(String lastName);
    String L();
    void l0(String email);
    String A();
    void v(String affiliation);
    String d();
    void b(String city);
    String b();
    void e(String country);
}
