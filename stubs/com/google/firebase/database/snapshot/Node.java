// Stand-in for the Realtime Database's node (Node): a value that bounds or a priority can hold.
package com.google.firebase.database.snapshot;

public interface Node {
}
