// Stand-in for Cloud Firestore's WriteBatch: set and update writes applied together on commit, or none of
// them if an update names a document that does not exist (as the real service fails with NOT_FOUND).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Object[]> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** Replaces the whole document with data. */
    public WriteBatch set(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(new Object[]{documentRef, data, false});
        return this;
    }

    /** Sets the given fields, whose keys are field paths ("lastMessage.seenStatus.uid"). */
    public WriteBatch update(DocumentReference documentRef, Map<String, Object> data) {
        writes.add(new Object[]{documentRef, data, true});
        return this;
    }

    @SuppressWarnings("unchecked")
    public Task<Void> commit() {
        Timestamp now = Timestamp.now();
        Map<String, Map<String, Object>> staged = new HashMap<>();
        for (Object[] write : writes) {
            String path = ((DocumentReference) write[0]).path;
            Map<String, Object> data = (Map<String, Object>) write[1];
            Map<String, Object> document;
            if ((Boolean) write[2]) {
                Map<String, Object> current = staged.containsKey(path) ? staged.get(path) : firestore.documents.get(path);
                if (current == null) {
                    return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
                }
                document = (Map<String, Object>) FirebaseFirestore.normalize(current, now);
                for (Map.Entry<String, Object> field : data.entrySet()) {
                    FirebaseFirestore.setValueAt(document, field.getKey(), FirebaseFirestore.normalize(field.getValue(), now));
                }
            } else {
                document = (Map<String, Object>) FirebaseFirestore.normalize(data, now);
            }
            staged.put(path, document);
        }
        firestore.documents.putAll(staged);
        firestore.changed();
        return Tasks.forResult(null);
    }
}
