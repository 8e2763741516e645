// Stand-in for Cloud Firestore's FirebaseFirestoreException: the failure of a write (an update of a document
// that does not exist) and the error slot of EventListener.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
