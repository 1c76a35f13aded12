// Stand-in for the Realtime Database's child event registration (ChildEventRegistration).
package com.google.firebase.database.core;

import c.c.c.k.u.Spec;
import c.c.c.k.u.Store;

import com.google.firebase.database.ChildEventListener;

public class ChildEventRegistration extends c.c.c.k.u.b_2 {
    public ChildEventRegistration(Store store, ChildEventListener listener, Spec spec) {
        super(store, listener, spec);
    }
}
