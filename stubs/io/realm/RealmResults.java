package io.realm;

import java.util.ArrayList;

/** Stand-in for Realm's RealmResults: the rows a {@link RealmQuery} found, as a List. */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults() {
    }
}
