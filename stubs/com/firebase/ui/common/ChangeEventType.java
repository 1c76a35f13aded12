// Stand-in for FirebaseUI's ChangeEventType (short name c.b.a.b.d_2). Enums cannot extend one
// another, so the adapter maps this one to the short one by name.
package com.firebase.ui.common;

/** The kind of change a snapshot array reports. */
public enum ChangeEventType {
    ADDED, CHANGED, REMOVED, MOVED
}
