package com.sollatro.mira.fragments;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;


/**
 * Every callback is empty, so this listener reacts to no event. The adapter fills the list, and
 * onStop removes this instance. It serves MusikaFragment, and MusikaplusFragment for the user's
 * annonces.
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
}
