// Stand-in for the Realtime Database's error (DatabaseError), base class; the in-memory database never cancels.
package c.c.c.k;

public class c_2 {
}
