/*
 * Binds the conversation's ChatMessage entries, which FirebaseUI delivers from the query in its
 * options, to rows inflated from item_message. After each change it keeps the list scrolled to the
 * affected row. The owning fragment is held only to reach the RecyclerView through its view cache.
 */
package com.sollatro.mira.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.country.ViewIds;
import app.ads.messages.ConversationViewHolder;
import app.ads.messages.model.ChatMessage;

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.sollatro.mira.R;

public final class MessageAdapter extends FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> {
    public final ConversationClientFragment fragment;

    public void populateViewHolder(ConversationViewHolder holder, ChatMessage message) {
        ConversationViewHolder.bind(holder, message, false, 2);

    }

    /**
     * super runs first so the RecyclerView is told of the insert, change, move or removal before
     * it scrolls to newIndex.
     */
    @Override
    public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
        super.onChildChanged(type, snapshot, newIndex, oldIndex);
        RecyclerView listView = (RecyclerView) this.fragment.findCachedView(ViewIds.rcvListMessage);
        if (listView != null) {
            listView.scrollToPosition(newIndex);
        }

    }

    public ConversationViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);

        return new ConversationViewHolder(view);
    }

    /**
     * Every view type gets the same layout; viewType is not used.
     */
    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createViewHolder(parent);
    }

    public MessageAdapter(FirebaseRecyclerOptions<ChatMessage> firstOptions, FirebaseRecyclerOptions<ChatMessage> options,
            ConversationClientFragment fragment) {
        super(options);
        this.fragment = fragment;
    }

    /**
     * Delegates to populateViewHolder, which passes the model to ConversationViewHolder.bind with
     * fixed extra arguments.
     */
    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position, ChatMessage model) {
        populateViewHolder(holder, model);
    }
}
