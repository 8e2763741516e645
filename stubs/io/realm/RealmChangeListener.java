package io.realm;

/** Stand-in for Realm's RealmChangeListener: told after each commit. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
