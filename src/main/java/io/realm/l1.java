package io.realm;

import com.drareren.startechup.cplf2020.repository.database.entities.MessageEntity;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Every accessor reaches its column through g, using the column indices held in f.
 */
public class l1 extends MessageEntity
        implements io.realm.internal.o, m1 {

    private static final OsObjectSchemaInfo h = Y0();
    private l1.a_2 f;
    private s<MessageEntity> g;

    l1() {
        g.i();
    }

    private static OsObjectSchemaInfo Y0() {
        // The 4 is the number of properties added below. It must stay in step with them and with
        // super(4) in a_2.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2(
                "Message", 4, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, false);
        builder.a("date", RealmFieldType.STRING, false, false, false);
        builder.a("message", RealmFieldType.STRING, false, false, false);
        builder.a("isOpened", RealmFieldType.BOOLEAN, false, false, true);

        return builder.a();
    }

    public static OsObjectSchemaInfo Z0() {
        return h;
    }

    /**
     * Writes one object into the table as an insert or overwrite, and returns its row index.
     */
    public static long a(t realm, MessageEntity object, Map<a0, Long> cache) {
        if (object instanceof io.realm.internal.o) {
            io.realm.internal.o realmObject = (io.realm.internal.o) object;
            // An object already belonging to a realm with the same path is not written again; only
            // its current row index is returned.
            if (realmObject.s().c() != null && realmObject.s().c().u().equals(realm.u())) {
                return realmObject.s().d().l();
            }
        }

        Table table = realm.b(MessageEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.v().a(MessageEntity.class);
        long primaryKeyValue = columnInfo.d;
        long rowIndex;
        // A null id searches for the row whose key is null. Otherwise the id is matched through
        // intValue().
        if (object.realmGet$id() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyValue, object.realmGet$id().intValue());
        }
        long rowIndexNative;
        // -1 means no row has this key, so a new one is created. An existing row with the same id
        // has its fields overwritten.
        if (rowIndex == -1L) {
            rowIndexNative = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, object.realmGet$id());
        } else {
            rowIndexNative = rowIndex;

        }

        cache.put(object, rowIndexNative);
        String realmGetDate = object.realmGet$date();
        long realmGetDateVal = columnInfo.e;
        // A null date is written as null, not skipped, so any earlier value in the row is cleared.
        // The same applies to the message below.
        if (realmGetDate != null) {
            Table.nativeSetString(tableNativePtr, realmGetDateVal, rowIndexNative, realmGetDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, realmGetDateVal, rowIndexNative, false);
        }

        String messageValue = object.I();
        long messageValueIndex = columnInfo.f;
        if (messageValue != null) {
            Table.nativeSetString(tableNativePtr, messageValueIndex, rowIndexNative, messageValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, messageValueIndex, rowIndexNative, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndexNative, object.S(), false);
        return rowIndexNative;
    }

    /**
     * Copies date, message and isOpened onto oldObject. The id is never copied, so the primary key
     * of oldObject stays as it is.
     */
    static MessageEntity a(t realm,
                           MessageEntity oldObject,
                           MessageEntity newObject,
                           Map<a0, io.realm.internal.o> cache) {
        String realmGetDate = newObject.realmGet$date();
        oldObject.realmSet$date(realmGetDate);

        String messageValue = newObject.I();
        oldObject.H(messageValue);

        oldObject.c(newObject.S());
        return oldObject;
    }

    public static MessageEntity a(t realm,
                                  MessageEntity newObject,
                                  boolean update,
                                  Map<a0, io.realm.internal.o> cache) {
        // The cache is checked first, so copying the same source object twice yields one managed
        // object.
        io.realm.internal.o realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (MessageEntity) realmObject;
        }

        // The id is given at creation because setting it later through a(Integer) either throws or
        // does nothing.
        MessageEntity realmObjectCopy = realm.a(MessageEntity.class, newObject.realmGet$id(), false, Collections.emptyList());

        cache.put(newObject, (io.realm.internal.o) realmObjectCopy);

        String realmGetDate = newObject.realmGet$date();
        realmObjectCopy.realmSet$date(realmGetDate);

        String messageValue = newObject.I();
        realmObjectCopy.H(messageValue);

        realmObjectCopy.c(newObject.S());
        return realmObjectCopy;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Batch form of the single-object insert above, writing every object the iterator yields.
     */
    public static void a(t realm, Iterator<? extends a0> objects, Map<a0, Long> cache) {
        Table table = realm.b(MessageEntity.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.v().a(MessageEntity.class);
        long primaryKeyValue = columnInfo.d;
        while (objects.hasNext()) {
            long rowIndex;
            MessageEntity object = (MessageEntity) objects.next();
            // An object already in the cache is written only once, even if the iterator yields it
            // again.
            if (cache.containsKey(object)) {
                continue;
            }

            if (object instanceof io.realm.internal.o) {
                io.realm.internal.o realmObject = (io.realm.internal.o) object;
                if (realmObject.s().c() != null && realmObject.s().c().u().equals(realm.u())) {
                    cache.put(object, realmObject.s().d().l());
                    continue;
                }
            }
            if (object.realmGet$id() == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyValue, object.realmGet$id().intValue());
            }
            long rowIndexNative;

            if (rowIndex == -1L) {
                rowIndexNative = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, object.realmGet$id());
            } else {
                rowIndexNative = rowIndex;

            }

            cache.put(object, rowIndexNative);
            String realmGetDate = object.realmGet$date();
            if (realmGetDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndexNative, realmGetDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndexNative, false);
            }

            String messageValue = object.I();
            long messageValueIndex = columnInfo.f;
            if (messageValue != null) {
                Table.nativeSetString(tableNativePtr, messageValueIndex, rowIndexNative, messageValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, messageValueIndex, rowIndexNative, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.g, rowIndexNative, object.S(), false);
        }
    }

    public static MessageEntity b(t realm, MessageEntity object,
                                  boolean update, Map<a0, io.realm.internal.o> cache) {
        if (object instanceof io.realm.internal.o) {
            io.realm.internal.o realmObject = (io.realm.internal.o) object;
            if (realmObject.s().c() != null) {
                io.realm.a_2 otherRealm = realmObject.s().c();
                // An object whose realm has a different b is rejected outright and is never
                // copied.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // An object already in a realm with the same path is returned unchanged.
                if (otherRealm.u().equals(realm.u())) {
                    return object;
                }
            }
        }
        io.realm.a_2.e_2 objectContext = io.realm.a_2.j.get();
        io.realm.internal.o realmObject = cache.get(object);
        if (realmObject != null) {
            return (MessageEntity) realmObject;
        }

        MessageEntity realmObject1 = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(MessageEntity.class);
            a_2 columnInfo = (a_2) realm.v().a(MessageEntity.class);
            long pkColumnIndex = columnInfo.d;
            Number value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value.longValue());

            }
            // With no row for this id, the method falls back to creating a new copy, as when
            // update is false.
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // z() reads its column info and row from this thread-local context, so the
                    // proxy has to be built between setting the context and clearing it.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject1 = new l1();
                    ((Map) cache).put(object, realmObject1);
                } finally {
                    // The context is cleared even when building the proxy throws.
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? a(realm, realmObject1, object, cache) : a(realm, object, update, cache);
    }

    @Override
    public void H(String str) {
        // When g.f() is true, the write goes through the row's table, and returns silently when
        // g.a() is false. Otherwise p() on g.c() runs before each write.
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            io.realm.internal.q row = g.d();
            if (str == null) {
                row.k().a(f.f, row.l(), true);
                return;
            }
            row.k().a(f.f, row.l(), str, true);
            return;
        }
        g.c().p();
        // A null value clears the column; it is never stored as an empty string.
        if (str == null) {
            g.d().b(f.f);
            return;
        }
        g.d().a(f.f, str);
    }

    @Override
    public String I() {
        // p() runs before every read, as in every getter here.
        g.c().p();
        return g.d().i(f.f);
    }

    @Override
    public boolean S() {
        g.c().p();
        return g.d().e(f.g);
    }

    @Override
    public void a(Integer id) {
        // The id cannot be changed: one path throws, and the other ignores the new value.
        if (!g.f()) {
            g.c().p();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }

    }

    @Override
    public void c(boolean readValue) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            io.realm.internal.q row = g.d();
            row.k().a(f.g, row.l(), readValue, true);
            return;
        }
        g.c().p();
        g.d().a(f.g, readValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }

        Class aClass = o.getClass();
        // Only objects of exactly this class can be equal, so an unmanaged MessageEntity never
        // equals a proxy.
        if (l1.class != aClass) {
            return false;
        }

        l1 aObject = (l1) o;

        String realmPath = g.c().u();
        String otherRealmPath = aObject.g.c().u();
        // Two null paths count as equal. The table-name check below follows the same rule.
        if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) {
            return false;
        }

        String realmNameTable1 = g.d().k().d();
        String realmNameTable2 = aObject.g.d().k().d();
        if (realmNameTable1 != null ? !realmNameTable1.equals(realmNameTable2) : realmNameTable2 != null) {
            return false;
        }

        // Equality means the same realm path, the same table and the same row index, not the same
        // field values.
        return g.d().l() == aObject.g.d().l();
    }

    @Override
    public int hashCode() {
        String realmPath = g.c().u();
        String realmName = g.d().k().d();
        long index = g.d().l();

        int result = 17;
        result = 31 * result + ((realmPath != null) ? realmPath.hashCode() : 0);
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        // The long index is folded into an int. For an index of 5 this gives 5; for 4294967296
        // (2^32) it gives 1.
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public String realmGet$date() {
        g.c().p();
        return g.d().i(f.e);
    }

    @Override
    public Integer realmGet$id() {
        g.c().p();
        if (g.d().l(f.d)) {
            return null;
        }

        return (int) g.d().h(f.d);
    }

    @Override
    public void realmSet$date(String dataValue) {
        if (g.f()) {
            if (!g.a()) {
                return;
            }
            io.realm.internal.q row = g.d();
            if (dataValue == null) {
                row.k().a(f.e, row.l(), true);
                return;
            }
            row.k().a(f.e, row.l(), dataValue, true);
            return;
        }
        g.c().p();
        if (dataValue == null) {
            g.d().b(f.e);
            return;
        }
        g.d().a(f.e, dataValue);
    }

    @Override
    public s<?> s() {
        return g;
    }

    @Override
    public String toString() {
        // An invalid object returns this text without reading any column.
        if (!c0.isValid(this)) {
            return "Invalid object";
        }

        // Example: Message = proxy[{id:3},{date:null},{message:hi},{isOpened:false}]
        return "Message = proxy[" +
                "{id:" +
                (this.realmGet$id() != null ? this.realmGet$id() : "null") +
                "}" +
                "," +
                "{date:" +
                (this.realmGet$date() != null ? this.realmGet$date() : "null") +
                "}" +
                "," +
                "{message:" +
                (this.I() != null ? this.I() : "null") +
                "}" +
                "," +
                "{isOpened:" +
                S() +
                "}" +
                "]";
    }

    @Override
    public void z() {
        // Runs only once; later calls return at once because g is already set.
        if (this.g != null) {
            return;
        }

        io.realm.a_2.e_2 objectContext = io.realm.a_2.j.get();
        f = (l1.a_2) objectContext.c();
        g = new s<>(this);
        this.g.a(objectContext.e());
        g.b(objectContext.f());
        g.a(objectContext.b());
        g.a(objectContext.d());

    }

    static final class a_2 extends io.realm.internal.c_2 {
        long d;
        long e;
        long f;
        long g;

        a_2(OsSchemaInfo schemaInfo) {
            // The 4 matches the four columns looked up below in the "Message" schema.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Message");
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("date", "date", objectSchemaInfo);
            this.f = a("message", "message", objectSchemaInfo);
            this.g = a("isOpened", "isOpened", objectSchemaInfo);
        }

        @Override
        protected final void a(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
            final l1.a_2 srcInfo = (l1.a_2) src;
            final l1.a_2 dstInfo = (l1.a_2) dst;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
        }
    }
}
