package com.sollatro.mira.fragments;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import c.c.c.k.a_2;
import c.c.c.k.b_2;
import c.c.c.k.c_2;

/**
 * Every callback is empty, so this listener reacts to no event. The adapter fills the list, and
 * onStop removes this instance. It serves MusikaFragment as a ChildEventListener and
 * MusikaplusFragment, for the user's annonces, as an a_2.
 */
public final class AnnonceEventListener implements ChildEventListener {
    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName)
    {
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName)
    {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName)
    {
    }

    /**
     * The bodies are empty on purpose. The instance exists only so MusikaplusFragment.n0 can
     * detach it.
     */
    @Override
    public void a(c_2 error) {
    }

    @Override
    public void b(b_2 snapshot, String key) {
    }

    @Override
    public void c(b_2 snapshot, String key) {
    }

    @Override
    public void a(b_2 snapshot) {
    }

    @Override
    public void a(b_2 snapshot, String key) {
    }
}
