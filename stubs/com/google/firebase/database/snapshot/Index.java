// Stand-in for the Realtime Database's index (Index): what a query orders children by.
package com.google.firebase.database.snapshot;

public abstract class Index {
}
