// Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: one signed-in user whose
// uid is the system property "firebase.auth.uid" (read on each call, e.g. -Dfirebase.auth.uid=... or
// System.setProperty in a test); without it nobody is signed in and getCurrentUser() is null.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty("firebase.auth.uid");
        return uid == null ? null : new FirebaseUser(uid);
    }
}
