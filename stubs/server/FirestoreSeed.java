// The chat backend's side of the app's data for the Firestore stand-in: writes the users collection from
// stubs/server/data/users.json (read from the working directory) into the running Application's database.
package server;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

public final class FirestoreSeed {
    private FirestoreSeed() {
    }

    /** Sets each user of users.json as the document users/{id}. */
    public static void seedUsers() throws IOException {
        List<Map<String, Object>> users;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data/users.json"), StandardCharsets.UTF_8)) {
            users = new Gson().fromJson(reader, new TypeToken<List<Map<String, Object>>>() { }.getType());
        }
        CollectionReference collection = FirebaseFirestore.getInstance().collection("users");
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        for (Map<String, Object> user : users) {
            batch.set(collection.document((String) user.get("id")), user);
        }
        batch.commit();
    }
}
