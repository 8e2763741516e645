package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for Realm's RealmResults: the rows a {@link RealmQuery} finds, as a live List. Like Realm's, it
 * follows the store: after each commit its query runs again on the next read. An iterator walks the rows as
 * they stand when it is made, so that changes inside the loop do not disturb it.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;
    private List<E> rows;
    private long version = -1;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    private List<E> rows() {
        long now = Realm.version();
        if (rows == null || version != now) {
            rows = query.get();
            version = now;
        }
        return rows;
    }

    @Override public E get(int index) {
        return rows().get(index);
    }

    @Override public int size() {
        return rows().size();
    }

    @Override public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }
}
