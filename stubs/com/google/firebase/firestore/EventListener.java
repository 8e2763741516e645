// Stand-in for Cloud Firestore's EventListener, called with each snapshot (see Query, DocumentReference).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
