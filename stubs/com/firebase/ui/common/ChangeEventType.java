// Stand-in for FirebaseUI's ChangeEventType.
package com.firebase.ui.common;

/** The kind of change a snapshot array reports. */
public enum ChangeEventType {
    ADDED, CHANGED, REMOVED, MOVED
}
