// Stand-in for Cloud Storage for Firebase's StorageReference: a path in the in-memory bucket (see
// FirebaseStorage); putFile reads the Uri's bytes through the app's ContentResolver and keeps them there,
// getBytes gives them back.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;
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

    /** The stored bytes; fails if nothing is stored here or it is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.files.get(path);
        if (bytes == null || bytes.length > maxDownloadSizeBytes) {
            return Tasks.forException(new FileNotFoundException(bytes == null ? "Object does not exist at " + this
                    : "Object is larger than " + maxDownloadSizeBytes + " bytes: " + this));
        }
        return Tasks.forResult(bytes);
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }
}
