// Stand-in for Cloud Firestore's DocumentSnapshot: a document's id and data as they were when it was read
// from the in-memory database (see FirebaseFirestore). toObject fills a bean made with its no-argument
// constructor: each field of the document goes through the bean's setter of that name, else into its field
// of that name (Kotlin vals too); Timestamps become Dates where the bean has a Date, numbers take the bean's
// number type and maps become beans where the bean has a class. Fields the bean lacks are skipped (and
// logged, unless the class is marked @IgnoreExtraProperties).
package com.google.firebase.firestore;

import android.util.Log;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {
    private static final SnapshotMetadata METADATA = new SnapshotMetadata();

    private final String path;
    /** The stored data, never changed after it is stored; null if the document does not exist. */
    final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public SnapshotMetadata getMetadata() {
        return METADATA;
    }

    /** The document as a valueType, or null if the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : toBean(data, valueType);
    }

    private static <T> T toBean(Map<?, ?> map, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                setProperty(bean, (String) entry.getKey(), entry.getValue());
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    private static void setProperty(Object bean, String name, Object value) throws ReflectiveOperationException {
        Class<?> type = bean.getClass();
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1 && !Modifier.isStatic(method.getModifiers())) {
                method.invoke(bean, convert(value, method.getParameterTypes()[0], name));
                return;
            }
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(bean, convert(value, field.getType(), name));
                    return;
                }
            } catch (NoSuchFieldException ignored) {
                // looked up in the superclass next
            }
        }
        if (!type.isAnnotationPresent(IgnoreExtraProperties.class)) {
            Log.w("Firestore", "No setter/field for " + name + " found on class " + type.getName());
        }
    }

    private static Object convert(Object value, Class<?> type, String name) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
        }
        if (value instanceof Timestamp && type == Date.class) {
            return ((Timestamp) value).toDate();
        }
        if (value instanceof Map && !Map.class.isAssignableFrom(type) && !type.isAssignableFrom(Map.class)) {
            return toBean((Map<?, ?>) value, type);
        }
        if (value instanceof Map || value instanceof List) {
            // a copy, so that changes to the bean leave the stored data as it is
            return FirebaseFirestore.normalize(value, null);
        }
        if (value == null && !type.isPrimitive() || type.isInstance(value) || type == boolean.class && value instanceof Boolean) {
            return value;
        }
        throw new RuntimeException("Could not convert " + (value == null ? "null" : value.getClass().getName())
                + " to " + type.getName() + " for field " + name);
    }
}
