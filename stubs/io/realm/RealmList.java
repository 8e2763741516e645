package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for Realm's RealmList: the list an entity holds for a to-many field. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }
}
