// Stand-in for Cloud Firestore's FieldValue: serverTimestamp() is a marker that a write replaces with the
// commit's Timestamp (see FirebaseFirestore.normalize).
package com.google.firebase.firestore;

public abstract class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
    };

    FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
