// Stand-in for Cloud Storage for Firebase's StorageReference: a path in the in-memory bucket (see
// FirebaseStorage); putFile reads the Uri's bytes through the app's ContentResolver and keeps them there.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public UploadTask putFile(Uri uri) {
        try (InputStream input = storage.application.getContentResolver().openInputStream(uri)) {
            storage.files.put(path, input.readAllBytes());
            return new UploadTask(new UploadTask.TaskSnapshot(), null);
        } catch (Exception e) {
            return new UploadTask(null, e);
        }
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }
}
