// Stand-in for Cloud Firestore's DocumentReference in the in-memory database (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.Objects;

/**
 * collection() accepts any path, even null, unlike Firestore's DocumentReference, which throws
 * when the path is null or the resulting collection path has an even number of segments.
 */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Sets the given fields, whose keys are field paths; fails if the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.batch().update(this, data).commit();
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(new Runnable() {
            private DocumentSnapshot last;

            @Override
            public void run() {
                DocumentSnapshot snapshot = snapshot();
                if (last == null || !Objects.equals(last.data, snapshot.data)) {
                    last = snapshot;
                    firestore.deliver(this, () -> listener.onEvent(snapshot, null));
                }
            }
        });
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(path, firestore.documents.get(path));
    }
}
