// Stand-in for Cloud Firestore (com.google.firebase.firestore): an in-memory database of documents kept by
// path ("conversations/{id}/messages/{id}"), one per running Application (a new Application, as each
// Robolectric test makes, starts empty). Writes apply at once; snapshot listeners are told of each change
// on the main looper. Stored values are normalized as Firestore stores them: integers as Long, decimals as
// Double, maps and lists copied, FieldValue.serverTimestamp() resolved to the commit's Timestamp.
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Marks a field that a document does not have. */
    static final Object MISSING = new Object();

    private final Application application;
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    final List<Runnable> watchers = new ArrayList<>();

    private FirebaseFirestore(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseFirestore getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseFirestore(application);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Adds a watcher, runs it once for the first snapshot, and again after each commit. */
    ListenerRegistration listen(Runnable watcher) {
        watchers.add(watcher);
        watcher.run();
        return () -> watchers.remove(watcher);
    }

    /** Posts a watcher's event to the main looper; it is dropped if the watcher is removed before. */
    void deliver(Runnable watcher, Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (watchers.contains(watcher)) {
                event.run();
            }
        });
    }

    void changed() {
        for (Runnable watcher : new ArrayList<>(watchers)) {
            watcher.run();
        }
    }

    /** A deep copy of a value in stored form; serverTimestamp() becomes now. */
    static Object normalize(Object value, Timestamp now) {
        if (value instanceof FieldValue) {
            return now;
        } else if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), normalize(entry.getValue(), now));
            }
            return map;
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(normalize(item, now));
            }
            return list;
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        } else if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        } else if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp) {
            return value;
        }
        throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
    }

    /** The value at a dotted field path, or MISSING. */
    static Object valueAt(Map<String, Object> data, String fieldPath) {
        Object value = data;
        for (String name : fieldPath.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(name)) {
                return MISSING;
            }
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }

    /** Sets the value at a dotted field path, making the maps on the way. */
    @SuppressWarnings("unchecked")
    static void setValueAt(Map<String, Object> data, String fieldPath, Object value) {
        String[] names = fieldPath.split("\\.");
        Map<String, Object> map = data;
        for (int i = 0; i < names.length - 1; i++) {
            Object next = map.get(names[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                map.put(names[i], next);
            }
            map = (Map<String, Object>) next;
        }
        map.put(names[names.length - 1], value);
    }
}
