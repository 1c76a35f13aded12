// Stand-in for Firebase sign-in's user: the uid and e-mail given at sign-in.
package com.google.firebase.auth;

import c.c.c.i.s;

public class FirebaseUser extends s {
    FirebaseUser(String uid, String email) {
        super(uid, email);
    }

    public String getUid() {
        return f();
    }

    public String getEmail() {
        return d();
    }
}
