/*
 * Gives the admin chat a ChildEventListener that onStart attaches to the user's message node and
 * onStop removes by this same instance. Each callback checks its first argument, throwing a
 * NullPointerException when it is null, and otherwise returns. The list content comes from the
 * adapter, not from here. previousChildName is never checked and may be null, as it is for the
 * first child.
 */
package com.sollatro.mira.fragments;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import kotlin.jvm.internal.Intrinsics;

// Child events are not handled; only null arguments are rejected.
public final class AdminChatListener implements ChildEventListener {
	@Override
	public void onCancelled(DatabaseError error) {
	 if(error==null) {
	  Intrinsics.checkNotNullParameter(error, "p0");
	  throw null;
	 }
	}
	
	@Override
	public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
	 if(snapshot==null) {
	  Intrinsics.checkNotNullParameter(snapshot, "p0");
	  throw null;
	 }
	}
	
	@Override
	public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
	 if(snapshot==null) {
	  Intrinsics.checkNotNullParameter(snapshot, "p0");
	  throw null;
	 }
	}
	
	@Override
	public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
	 if(snapshot==null) {
	  Intrinsics.checkNotNullParameter(snapshot, "p0");
	  throw null;
	 }
	}
	
	@Override
	public void onChildRemoved(DataSnapshot snapshot) {
	 if(snapshot==null) {
	  Intrinsics.checkNotNullParameter(snapshot, "p0");
	  throw null;
	 }
	}
}
