package com.sollatro.mira.fragments;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import app.collections.e;

// Child events are not handled; only null arguments are rejected.
public final class ConversationAnnoncesListener implements ChildEventListener {
	/**
	 * None of these callbacks reacts to data. Each one only throws a NullPointerException on a
	 * null argument.
	 */
	@Override
	public void a(DatabaseError error) {
	 if(error==null) {
	  e.a("p0");
	  throw null;
	 }
	}
	
	/**
	 * The fragment keeps this instance in its listener field so the same object can be passed
	 * again later.
	 */
	@Override
	public void b(DataSnapshot snapshot, String previousChildName) {
	 if(snapshot==null) {
	  e.a("p0");
	  throw null;
	 }
	}
	
	@Override
	public void c(DataSnapshot snapshot, String previousChildName) {
	 if(snapshot==null) {
	  e.a("p0");
	  throw null;
	 }
	}
	
	@Override
	public void a(DataSnapshot snapshot, String previousChildName) {
	 if(snapshot==null) {
	  e.a("p0");
	  throw null;
	 }
	}
	
	@Override
	public void a(DataSnapshot snapshot) {
	 if(snapshot==null) {
	  e.a("p0");
	  throw null;
	 }
	}
}
