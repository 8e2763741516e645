// Stand-in for Cloud Firestore's Query over one collection of the in-memory database (see FirebaseFirestore):
// equality filters on field paths, ordering (documents without an ordered field are left out, ties go by
// document id), a start-after cursor, a limit, a one-time get and a snapshot listener that is told of
// ADDED, MODIFIED and REMOVED documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters;
    private final List<Object[]> orders;
    private DocumentSnapshot startAfter;
    private long limit = -1;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
        this.filters = new ArrayList<>();
        this.orders = new ArrayList<>();
    }

    private Query(Query query) {
        this.firestore = query.firestore;
        this.path = query.path;
        this.filters = new ArrayList<>(query.filters);
        this.orders = new ArrayList<>(query.orders);
        this.startAfter = query.startAfter;
        this.limit = query.limit;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = new Query(this);
        query.filters.add(new Object[]{field, FirebaseFirestore.normalize(value, null)});
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = new Query(this);
        query.orders.add(new Object[]{field, direction});
        return query;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = new Query(this);
        query.startAfter = snapshot;
        return query;
    }

    /**
     * Any value is kept here, and in run() a negative one means no limit; Firestore's limit throws
     * IllegalArgumentException unless the value is positive.
     */
    public Query limit(long limit) {
        Query query = new Query(this);
        query.limit = limit;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        return Tasks.forResult(new QuerySnapshot(documents, changes));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(new Runnable() {
            private Map<String, DocumentSnapshot> last;

            @Override
            public void run() {
                List<DocumentSnapshot> documents = Query.this.run();
                Map<String, DocumentSnapshot> current = new LinkedHashMap<>();
                for (DocumentSnapshot document : documents) {
                    current.put(document.getId(), document);
                }
                List<DocumentChange> changes = new ArrayList<>();
                if (last != null) {
                    for (DocumentSnapshot old : last.values()) {
                        if (!current.containsKey(old.getId())) {
                            changes.add(new DocumentChange(DocumentChange.Type.REMOVED, old));
                        }
                    }
                }
                for (DocumentSnapshot document : documents) {
                    DocumentSnapshot old = last == null ? null : last.get(document.getId());
                    if (old == null) {
                        changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
                    } else if (!Objects.equals(old.data, document.data)) {
                        changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
                    }
                }
                boolean first = last == null;
                last = current;
                if (first || !changes.isEmpty()) {
                    QuerySnapshot snapshot = new QuerySnapshot(documents, changes);
                    firestore.deliver(this, () -> listener.onEvent(snapshot, null));
                }
            }
        });
    }

    private List<DocumentSnapshot> run() {
        String prefix = path + "/";
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.documents.tailMap(prefix).entrySet()) {
            String documentPath = entry.getKey();
            if (!documentPath.startsWith(prefix)) {
                break;
            }
            DocumentSnapshot document = new DocumentSnapshot(documentPath, entry.getValue());
            if (documentPath.indexOf('/', prefix.length()) < 0 && matches(document)
                    && (startAfter == null || compare(document, startAfter) > 0)) {
                documents.add(document);
            }
        }
        documents.sort(this::compare);
        return limit >= 0 && documents.size() > limit ? new ArrayList<>(documents.subList(0, (int) limit)) : documents;
    }

    private boolean matches(DocumentSnapshot document) {
        for (Object[] filter : filters) {
            Object value = FirebaseFirestore.valueAt(document.data, (String) filter[0]);
            if (value == FirebaseFirestore.MISSING || rank(value) != rank(filter[1])
                    || (value instanceof Number ? compareValues(value, filter[1]) != 0 : !Objects.equals(value, filter[1]))) {
                return false;
            }
        }
        for (Object[] order : orders) {
            if (FirebaseFirestore.valueAt(document.data, (String) order[0]) == FirebaseFirestore.MISSING) {
                return false;
            }
        }
        return true;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        boolean descending = false;
        for (Object[] order : orders) {
            descending = order[1] == Direction.DESCENDING;
            int result = compareValues(FirebaseFirestore.valueAt(a.data, (String) order[0]),
                    FirebaseFirestore.valueAt(b.data, (String) order[0]));
            if (result != 0) {
                return descending ? -result : result;
            }
        }
        int result = a.getId().compareTo(b.getId());
        return descending ? -result : result;
    }

    /** Firestore's order of value types: null, booleans, numbers, timestamps, strings, lists, maps. */
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        // Firestore places blobs, references and geopoints between strings and arrays; here they
        // rank with maps.
        return 6;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int result = Integer.compare(rank(a), rank(b));
        if (result != 0) {
            return result;
        } else if (a instanceof Number) {
            // Double.compare sorts NaN after every number, where Firestore sorts NaN before all
            // other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Comparable) {
            // Strings compare here by UTF-16 code units; Firestore orders them by UTF-8 bytes,
            // which differs when characters above U+FFFF meet characters from U+E000 to U+FFFF.
            return ((Comparable<Object>) a).compareTo(b);
        }
        // Lists, maps and other values that are not Comparable compare equal here, so their order
        // falls to the document id; Firestore compares arrays element by element and maps by key
        // and value.
        return 0;
    }
}
