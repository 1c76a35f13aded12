// Stand-in for FirebaseUI's FirebaseRecyclerAdapter: a list adapter over a snapshot array.
package com.firebase.ui.database;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.common.ChangeEventType;
import com.google.firebase.database.DataSnapshot;

/**
 * Shows one row per snapshot of its array. Each change passes, each base form calling the next,
 * through onChildChanged, a(ChangeEventType, DataSnapshot, ...), a(d_2, Object, ...) and
 * a(d_2, b_2, ...), which tells the list; a subclass overriding one form and calling on runs once
 * per change, after the list knows of it if it calls super first. Rows are made by
 * onCreateViewHolder -> b(ViewGroup, int) and bound by onBindViewHolder(VH, int) ->
 * onBindViewHolder(VH, int, T) -> a(VH, int, T); a subclass overrides one form of each.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.d0> extends RecyclerView.Adapter<VH> {
    private final c.b.a.c.d_2<T> snapshots;

    public FirebaseRecyclerAdapter(c.b.a.c.e<T> options) {
        snapshots = options.a;
    }

    /** Starts the array; the rows already there arrive at once. */
    public void startListening() {
        snapshots.a(this);
    }

    /** Stops the array; the list empties. */
    public void stopListening() {
        snapshots.b();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return snapshots.a(position);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
        a(type, snapshot, newIndex, oldIndex);
    }

    public void a(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
        a(c.b.a.b.d_2.valueOf(type.name()), (Object) snapshot, newIndex, oldIndex);
    }

    public void a(c.b.a.b.d_2 type, Object snapshot, int newIndex, int oldIndex) {
        a(type, (c.c.c.k.b_2) snapshot, newIndex, oldIndex);
    }

    public void a(c.b.a.b.d_2 type, c.c.c.k.b_2 snapshot, int newIndex, int oldIndex) {
        switch (type) {
            case ADDED:
                notifyItemInserted(newIndex);
                break;
            case CHANGED:
                notifyItemChanged(newIndex);
                break;
            case REMOVED:
                notifyItemRemoved(newIndex);
                break;
            case MOVED:
                notifyItemMoved(oldIndex, newIndex);
                break;
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    /** Makes a row holder; a subclass overrides this or onCreateViewHolder. */
    public VH b(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("No row holder: override b or onCreateViewHolder");
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    public void onBindViewHolder(VH holder, int position, T model) {
        a(holder, position, model);
    }

    /** Binds a row; a subclass overrides this or onBindViewHolder(VH, int, T). */
    public void a(VH holder, int position, T model) {
        throw new UnsupportedOperationException("No binding: override a or onBindViewHolder");
    }
}
