package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's RealmQuery: conditions and a sort on Realm field names, run against the
 * in-memory store of {@link Realm}. A field name is read through the entity's realmGet$name
 * accessor, else its field; a dotted link path ("roomObject.order", "sessions.id") follows the
 * links, and a to-many link matches when any of its elements does. Each call changes this query
 * and returns it.
 */
public class RealmQuery<E> {
    private static final Comparator<Object> NULLS_FIRST =
            Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));

    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * A value whose type differs from the field's just fails to match here, unlike Realm, which
     * throws on a type mismatch.
     */
    public RealmQuery<E> equalTo(String field, String value) {
        return matching(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return matching(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return matching(field, v -> Objects.equals(v, value));
    }

    /**
     * An empty array matches no row here, unlike Realm, which throws for empty values.
     */
    public RealmQuery<E> in(String field, String[] values) {
        return matching(field, Arrays.asList(values)::contains);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return matching(field, Arrays.asList(values)::contains);
    }

    public RealmQuery<E> sort(String field) {
        return sort(new String[]{field}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    /** Sorts on each field in turn, nulls first (Sort has the ascending order alone). */
    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        // The orders argument is ignored, unlike Realm, which applies each Sort to its field.
        Comparator<Object> byFields = (a, b) -> 0;
        for (String field : fields) {
            byFields = byFields.thenComparing(row -> {
                List<Object> values = values(row, field);
                return values.isEmpty() ? null : values.get(0);
            }, NULLS_FIRST);
        }
        order = byFields;
        return this;
    }

    public RealmResults<E> findAll() {
        List<Predicate<Object>> conditions = new ArrayList<>(this.conditions);
        Comparator<Object> order = this.order;
        return new RealmResults<>(() -> {
            List<E> results = new ArrayList<>();
            for (Object row : Realm.rows(clazz)) {
                if (conditions.stream().allMatch(condition -> condition.test(row))) results.add(clazz.cast(row));
            }
            if (order != null) results.sort(order);
            return results;
        });
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> matching(String field, Predicate<Object> test) {
        conditions.add(row -> values(row, field).stream().anyMatch(test));
        return this;
    }

    private static List<Object> values(Object row, String path) {
        List<Object> values = new ArrayList<>();
        collect(row, path.split("\\."), 0, values);
        return values;
    }

    private static void collect(Object value, String[] path, int at, List<Object> values) {
        if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) collect(item, path, at, values);
        } else if (value == null || at == path.length) {
            values.add(value);
        } else {
            collect(read(value, path[at]), path, at + 1, values);
        }
    }

    private static Object read(Object row, String name) {
        try {
            return row.getClass().getMethod("realmGet$" + name).invoke(row);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(row);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
            // A bad field name throws only when a row is tested on reading the results, unlike
            // Realm, which throws when the condition is added.
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + row.getClass().getSimpleName());
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }
}
