package io.realm;

/** Stand-in for Realm's RealmObject, the base class of the entities. */
public abstract class RealmObject implements RealmModel {
    /** Removes this stored row from the store. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
