package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm (io.realm.Realm), whose native engine cannot run here. Every instance shares
 * one in-memory store for the process: rows are kept per class under their {@link PrimaryKey},
 * upserts copy the persisted fields into the stored row, write transactions are serialized by one
 * lock, and change listeners are posted to their thread's Looper after each commit.
 */
public class Realm {
    private static final Map<Class<?>, Map<Object, RealmModel>> TABLES = new HashMap<>();
    private static final java.util.concurrent.atomic.AtomicLong VERSION = new java.util.concurrent.atomic.AtomicLong();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final Set<Realm> OBSERVED = new CopyOnWriteArraySet<>();

    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        WRITE_LOCK.lock();
    }

    /** Counts the commits, so that live results know when to run their query again. */
    static long version() {
        return VERSION.get();
    }

    public void commitTransaction() {
        VERSION.incrementAndGet();
        WRITE_LOCK.unlock();
        for (Realm realm : OBSERVED) {
            realm.handler.post(() -> {
                for (RealmChangeListener<Realm> listener : realm.listeners) listener.onChange(realm);
            });
        }
    }

    /** Nothing is rolled back when the transaction throws: the error ends it and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            VERSION.incrementAndGet();
            WRITE_LOCK.unlock();
            throw e;
        }
        commitTransaction();
    }

    /** Runs the transaction on the calling thread; its effects are visible once this returns. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransaction(transaction);
        onSuccess.onSuccess();
    }

    /** Inserts the object, or updates the stored row with the same primary key; returns the row. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        Class<?> clazz = object.getClass();
        try {
            Field key = primaryKey(clazz);
            synchronized (TABLES) {
                Map<Object, RealmModel> table = TABLES.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
                Object id = key.get(object);
                E row = (E) table.get(id);
                if (row == null) {
                    row = (E) clazz.getDeclaredConstructor().newInstance();
                    table.put(id, row);
                }
                for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Ignore.class)) continue;
                        field.setAccessible(true);
                        field.set(row, field.get(object));
                    }
                }
                return row;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> rows = new ArrayList<>();
        for (E object : objects) rows.add(copyToRealmOrUpdate(object));
        return rows;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (TABLES) {
            TABLES.remove(clazz);
        }
    }

    public void deleteAll() {
        synchronized (TABLES) {
            TABLES.clear();
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (handler == null) handler = new Handler(Looper.myLooper());
        listeners.add(listener);
        OBSERVED.add(this);
    }

    /** A closed instance gets no more change notifications. */
    public void close() {
        OBSERVED.remove(this);
    }

    static List<RealmModel> rows(Class<?> clazz) {
        synchronized (TABLES) {
            Map<Object, RealmModel> table = TABLES.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
        }
    }

    static void remove(RealmModel row) {
        synchronized (TABLES) {
            Map<Object, RealmModel> table = TABLES.get(row.getClass());
            if (table != null) table.values().removeIf(stored -> stored == row);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no @PrimaryKey, so it cannot be updated");
    }
}
