package io.realm.internal;

/** Stand-in for Realm's RealmObjectProxy, the interface of its generated proxy classes. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
