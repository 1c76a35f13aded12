// Stand-in for FirebaseUI's FirebaseRecyclerAdapter: a list adapter over a snapshot array.
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.common.ChangeEventType;
import com.google.firebase.database.DataSnapshot;

/**
 * Shows one row per snapshot of its array. Each change reaches onChildChanged, which tells the list; a
 * subclass overriding it runs once per change, after the list knows of it if it calls super first. Rows
 * are bound by onBindViewHolder(VH, int) -> onBindViewHolder(VH, int, T), which a subclass overrides.
 */
public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseArray<T> snapshots;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        snapshots = options.snapshots;
    }

    /** Starts the array; the rows already there arrive at once. */
    public void startListening() {
        snapshots.addChangeEventListener(this);
    }

    /** Stops the array; the list empties. */
    public void stopListening() {
        snapshots.removeChangeEventListener();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return snapshots.getObject(position);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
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
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
