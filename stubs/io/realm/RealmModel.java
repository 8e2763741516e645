package io.realm;

/** Stand-in for Realm's RealmModel, the type of every stored object. */
public interface RealmModel {
}
