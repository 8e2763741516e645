// Stand-in for Cloud Firestore's SnapshotMetadata. The in-memory database applies each write at once, so no
// snapshot has writes pending.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }
}
