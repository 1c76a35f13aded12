// Stand-in for FirebaseUI's change event type under its short name (c.b.a.b.d); the full name is
// com.firebase.ui.common.ChangeEventType.
package c.b.a.b;

/** The kind of change a snapshot array reports. */
public enum d_2 {
    ADDED, CHANGED, REMOVED, MOVED
}
