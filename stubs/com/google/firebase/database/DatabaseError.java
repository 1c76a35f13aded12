// Stand-in for the Realtime Database's error (DatabaseError); the in-memory database never cancels a listener.
package com.google.firebase.database;

import c.c.c.k.c_2;

public class DatabaseError extends c_2 {
}
