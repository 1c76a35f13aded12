/*
 * Shows every entry under the annoncesvalides database node as a scrolling list. The node
 * reference is fixed in the constructor. Each onStart sets up the RecyclerView, attaches an
 * AnnonceEventListener and a new FirebaseUI adapter over the whole node, then starts the adapter;
 * onStop stops the adapter and detaches the listener. Rows are inflated from itemannonce and
 * filled by AdContactViewHolder. Views come from an id-to-View cache that onDestroyView clears.
 */
package com.sollatro.mira.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.messages.AdContactViewHolder;
import app.ads.messages.model.Annonce;
import app.country.ViewIds;
import app.feed.FeedFragment;

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.sollatro.mira.R;

import java.util.HashMap;

public final class MusikaFragment extends FeedFragment {
    /**
     * Kept so that onStop removes the same instance that onStart added.
     */
    public ChildEventListener annonceListener;
    /**
     * Set once in the constructor, so every onStart reuses the same node reference.
     */
    public final DatabaseReference annoncesRef;
    public FirebaseRecyclerAdapter<Annonce, AdContactViewHolder> adapter;
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_musika, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.requireContext());
        // With reverse layout off, the first item sits at the top of the list.
        mLayoutManager.setReverseLayout(false);
        RecyclerView listView = (RecyclerView) this.findCachedView(ViewIds.rcvListMessage);
        if (listView != null) {
            listView.setHasFixedSize(true);
        }

        listView = (RecyclerView) this.findCachedView(ViewIds.rcvListMessage);
        if (listView != null) {
            listView.setLayoutManager(mLayoutManager);
        }


        AnnonceEventListener annonceListen = new AnnonceEventListener();
        this.annoncesRef.addChildEventListener(annonceListen);
        this.annonceListener = annonceListen;
        // The query is the node itself with no limit, so every child becomes a row.
        FirebaseRecyclerOptions<Annonce> options = new FirebaseRecyclerOptions.Builder<Annonce>()
                .setQuery(this.annoncesRef, Annonce.class)
                .build();

        // A new adapter replaces any earlier one on each start; the earlier one was stopped in
        // onStop.
        this.adapter = new FirebaseRecyclerAdapter<Annonce, AdContactViewHolder>(options) {
            public void populateViewHolder(AdContactViewHolder holder, Annonce annonce) {
                AdContactViewHolder.bind(holder, annonce, false, 2);
            }

            @Override
            public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
                super.onChildChanged(type, snapshot, newIndex, oldIndex);
                RecyclerView annonceList = (RecyclerView) MusikaFragment.this.findCachedView(ViewIds.rcvListMessage);
                if (annonceList != null) {
                    annonceList.scrollToPosition(newIndex);
                }

            }

            public AdContactViewHolder createViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemannonce, parent, false);
                return new AdContactViewHolder(view);
            }

            @Override
            public void onBindViewHolder(AdContactViewHolder holder, int position, Annonce model) {
                populateViewHolder(holder, model);
            }

            @Override
            public AdContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return this.createViewHolder(parent);
            }
        };

        RecyclerView annonceList = (RecyclerView) this.findCachedView(ViewIds.rcvListMessage);
        if (annonceList != null) {
            annonceList.setAdapter(this.adapter);
        }

        // Without startListening the adapter never attaches to the query and the list stays empty.
        this.adapter.startListening();
    }

    @Override
    public void onStop() {
        // This pairs with the startListening call in onStart.
        super.onStop();
        if (this.adapter != null) {
            this.adapter.stopListening();
        }

        // The listener may not have been registered yet; failures are ignored
        try {
            this.annoncesRef.removeEventListener(this.annonceListener);
        } catch (Throwable e) {
        }
    }

    /**
     * The reference points at annoncesvalides in the default database instance.
     */
    public MusikaFragment() {
        this.annoncesRef = FirebaseDatabase.getInstance().getReference("annoncesvalides");
    }

    @Override
    public void init() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    /**
     * Same lookup as in ConversationClientFragment: it returns null while there is no view, and
     * otherwise calls findViewById once per id until init clears the map.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null) {
                return null;
            }

            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
