/*
 * Base class for the Robolectric screen tests. Before each test it clears every node the app uses
 * and signs in u1. Its helpers write and read database paths, start screens with their extra, and
 * read back a list's rows and their visible texts. read returns its snapshot straight away, so it
 * gives null unless the listener fires within the call.
 */
package com.sollatro.mira;

import android.app.Activity;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the screen tests: a clean database, a known user, and reading what shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    /**
     * u1 is the signed-in uid that every test path is built around, as in user-clientmessages/u1/.
     */
    static final String USER = "u1", EMAIL = "alice@example.com";
    static final String[] NODES = {"annoncesvalides", "user-annoncesvalides", "annoncesnonvalides",
            "user-annoncesnonvalides", "clientmessages", "user-clientmessages", "annonce-user-clientmessages",
            "annonce-clientmessages", "inboxmessages", "user-inboxmessages", "adminmessages", "user-adminmessages"};

    @Before
    public void cleanDatabaseAndSignIn() {
        Map<String, Object> clear = new HashMap<>();
        // A null value in updateChildren deletes that node, so one multi-path update clears them
        // all.
        for (String node : NODES) clear.put(node, null);
        FirebaseDatabase.getInstance().getReference().updateChildren(clear);
        FirebaseAuth.getInstance().signIn(USER, EMAIL);
    }

    /** Writes what another part of the system would have written, through the database's own update. */
    static void put(String path, Object value) {
        Map<String, Object> update = new HashMap<>();
        // The path is used as a key of the update map, so slashes in it address a nested child, as
        // in annoncesvalides/a1.
        update.put(path, value);
        FirebaseDatabase.getInstance().getReference().updateChildren(update);
    }

    static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener store the snapshot where the enclosing
        // method can return it.
        DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { result[0] = snapshot; }
            @Override public void onCancelled(DatabaseError error) { }
        });
        // Still null if the listener has not fired by the time addListenerForSingleValueEvent
        // returns; onCancelled also leaves it null.
        return result[0];
    }

    static <T extends Activity> T start(Class<T> screen, String extra) {
        T activity = launch(screen, extra).get();
        // Idling runs the posted work, so listeners have bound their rows before the test reads
        // them.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** The screen set up and resumed, with its controller for the later lifecycle steps. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen, String extra) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A null extra leaves EXTRA_MESSAGE unset, which the missing-extra test needs.
        if (extra != null) intent.putExtra(AlarmClock.EXTRA_MESSAGE, extra);
        // setup runs create, start, postCreate, resume and visible in that order.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The rows a list shows, top to bottom. */
    static List<View> rows(View root, int listId) {
        // Rows are taken as the children of the RecyclerView's first child, not as the
        // RecyclerView's own children.
        ViewGroup inner = (ViewGroup) ((RecyclerView) root.findViewById(listId)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < inner.getChildCount(); i++) rows.add(inner.getChildAt(i));
        return rows;
    }

    /** The texts of the visible text views under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Depth-first: a view's own text comes before its children's, so button labels such as
        // Discuter appear in layout order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static Intent nextStarted(Activity activity) {
        // Each call consumes one started intent, so the next call returns the following one, or
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
