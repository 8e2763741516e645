// Stand-in for Firebase Instance ID, with no messaging server behind it: makes a random id and a token
// ("<id>:<random>") once per install and keeps them in the app's SharedPreferences "firebase-instance-id",
// so that they stay across restarts. The app's context is the running Application
// (ActivityThread.currentApplication()), as the real library finds its context without being given one.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseInstanceId {
    private final SharedPreferences preferences;

    private FirebaseInstanceId(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        SharedPreferences preferences = ActivityThread.currentApplication()
                .getSharedPreferences("firebase-instance-id", Context.MODE_PRIVATE);
        if (!preferences.contains("id")) {
            String id = random(8);
            preferences.edit().putString("id", id).putString("token", id + ":" + random(105)).commit();
        }
        return new FirebaseInstanceId(preferences);
    }

    public String getId() {
        return preferences.getString("id", null);
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    private static String random(int bytes) {
        byte[] value = new byte[bytes];
        new SecureRandom().nextBytes(value);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(value);
    }
}
