// Stand-in for Cloud Storage for Firebase (com.google.firebase.storage): keeps uploaded files' bytes in
// memory under their path in one bucket ("gs://local-bucket/<path>"), one store per running Application.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    static final String BUCKET = "local-bucket";

    private static FirebaseStorage instance;

    final Application application;
    final Map<String, byte[]> files = new HashMap<>();

    private FirebaseStorage(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseStorage getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseStorage(application);
        }
        return instance;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(this, location.startsWith("/") ? location.substring(1) : location);
    }

    /** A reference from its gs:// form (StorageReference.toString()). */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        String prefix = "gs://" + BUCKET + "/";
        if (!fullUrl.startsWith(prefix)) {
            throw new IllegalArgumentException("Not a location in bucket " + BUCKET + ": " + fullUrl);
        }
        return getReference(fullUrl.substring(prefix.length()));
    }
}
