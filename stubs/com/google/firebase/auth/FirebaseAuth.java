// Stand-in for Firebase sign-in (FirebaseAuth): no accounts and nothing checked; signIn and signOut set who is signed in.
package com.google.firebase.auth;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser user;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return user;
    }

    public void signIn(String uid, String email) {
        user = new FirebaseUser(uid, email);
    }

    public void signOut() {
        user = null;
    }
}
