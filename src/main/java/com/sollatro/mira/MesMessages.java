/*
 * Shows the signed-in user's inbox as a live vertical list of ChatMessage rows read from
 * user-inboxmessages/<uid>. onCreate builds that reference through BaseActivity's helpers,
 * attaches a MessagesListener to it, and hands the same reference to a FirebaseArray that feeds a
 * FirebaseRecyclerAdapter binding each row through ConversationViewHolder. Every view lookup goes
 * through findCachedView, which memoizes findViewById results in viewCache. The adapter is started
 * at the end of onCreate and stopped only in onDestroy, while onStop detaches the child listener
 * and ignores any failure doing so.
 */
package com.sollatro.mira;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.messages.ConversationViewHolder;
import app.ads.messages.model.ChatMessage;

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MesMessages extends BaseActivity {
    /**
     * Lazily created map from view id to the View found for it; it is raw-typed, so ids are boxed
     * to Integer keys and values need a cast.
     */
    public HashMap viewCache;
    /**
     * Assigned once in onCreate; it stays null if onCreate fails earlier, which onDestroy checks
     * for.
     */
    public FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> messagesAdapter;
    /**
     * Reference to user-inboxmessages/<uid>, shared by the child listener and the adapter's
     * snapshot array; set only in onCreate.
     */
    public DatabaseReference inboxRef;
    /**
     * Kept so onStop can remove the exact instance that onCreate added.
     */
    public ChildEventListener messagesListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RecyclerView recyclerView;
        FirebaseRecyclerOptions<ChatMessage> options;
        RecyclerView recyclerView1;
        LinearLayoutManager linearLayoutManager;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_messages);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setReverseLayout(false);

        recyclerView = (RecyclerView)this.findCachedView(R.id.rcvListMessage);
        if (recyclerView != null) {
            // Tells RecyclerView that adapter changes never alter its own size, so it can skip a
            // full relayout on each insert or removal.
            recyclerView.setHasFixedSize(true);
        }

        recyclerView1 = (RecyclerView) this.findCachedView(R.id.rcvListMessage);
        if (recyclerView1 != null) {
            recyclerView1.setLayoutManager(linearLayoutManager);
        }

        messagesListener = new MessagesListener();
        // getCurrentUser throws when nobody is signed in, so this screen must only be opened after
        // sign-in; the path ends in that user's uid.
        DatabaseReference ref = this.getDatabaseReference().child("user-inboxmessages").child(this.getCurrentUser().getUid());
        Intrinsics.checkNotNullExpressionValue(ref, "db.child(\"user-inboxmessages\").child(u.uid)");
        inboxRef = ref;
        DatabaseReference query = inboxRef;
        if (query != null) {
            // Enregistre le listener d'evenements enfants sur la reference
            query.addChildEventListener(messagesListener);
            // Each child of inboxRef is converted to a ChatMessage by class mapping, and
            // FirebaseArray keeps them as an ordered live list that the adapter reads by index.
            ClassSnapshotParser<ChatMessage> parser = new ClassSnapshotParser<>(ChatMessage.class);
            FirebaseArray<ChatMessage> snapshots = new FirebaseArray<>(query, parser);
            options = new FirebaseRecyclerOptions<>(snapshots, null, null);
            Intrinsics.checkNotNullExpressionValue(options, "FirebaseRecyclerOptions.\u2026sage::class.java).build()");
            // onCreateViewHolder and onBindViewHolder just forward to inflateViewHolder and
            // populateViewHolder; the position argument plays no part in binding.
            messagesAdapter = new FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder>(options) {
                public ConversationViewHolder inflateViewHolder(ViewGroup parent) {
                    if (parent == null) {
                        Intrinsics.checkNotNullParameter(parent, "parent");
                        throw null;
                    }
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
                    Intrinsics.checkNotNullExpressionValue(itemView, "inflater.inflate(R.layou\u2026m_message, parent, false)");
                    return new ConversationViewHolder(itemView);
                }

                public void populateViewHolder(ConversationViewHolder holder, ChatMessage message) {
                    if (holder == null) {
                        Intrinsics.checkNotNullParameter(holder, "p0");
                        throw null;
                    }

                    if (message == null) {
                        Intrinsics.checkNotNullParameter(message, "p2");
                        throw null;
                    }

                    ConversationViewHolder.bind(holder, message, false, 2);
                }

                @Override
                public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
                    RecyclerView view;
                    if (type == null) {
                        Intrinsics.checkNotNullParameter(type, "type");
                        throw null;
                    }

                    if (snapshot == null) {
                        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                        throw null;
                    }

                    // super notifies RecyclerView of the change first; then every change type, not
                    // only additions, scrolls to newIndex, so a message landing at index 7 brings
                    // row 7 into view.
                    super.onChildChanged(type, snapshot, newIndex, oldIndex);
                    view = (RecyclerView)MesMessages.this.findCachedView(R.id.rcvListMessage);
                    if (view != null) {
                        view.scrollToPosition(newIndex);
                    }

                }

                @Override
                public void onBindViewHolder(ConversationViewHolder holder, int position, ChatMessage message) {
                    populateViewHolder(holder, message);
                }

                @Override
                public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return inflateViewHolder(parent);
                }
            };
            recyclerView1 = (RecyclerView)this.findCachedView(R.id.rcvListMessage);
            if (recyclerView1 != null) {
                FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> adapter = messagesAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ma");
                    throw null;
                }
                recyclerView1.setAdapter(adapter);
            }

            FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> adapter = messagesAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ma");
                throw null;
            }
            // Without startListening the FirebaseArray never subscribes and the list stays empty;
            // it is paired with stopListening in onDestroy.
            adapter.startListening();

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mr");
            throw null;
        }
    }

    /**
     * A found View is stored and reused; a null result is stored too, but since get then returns
     * null the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because onCreate is the only place the listener is added, it stays detached after the
        // activity is stopped and restarted, while the adapter keeps updating until onDestroy.
        try {
            Query query = this.inboxRef;
            if (query != null) {
                ChildEventListener listener = this.messagesListener;
                if (listener != null) {
                    query.removeEventListener(listener);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ml");
                throw null;
            }
            // Reached only when onCreate failed before assigning inboxRef; the throw is caught and
            // ignored below.
            Intrinsics.throwUninitializedPropertyAccessException("mr");
            throw null;
        } catch (Throwable ignored) {
            // Toute erreur lors du retrait du listener est ignoree
        }
    }

    /** onCreate starts the list once, so it stops listening when the screen is gone. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate stopped before building the adapter, for example when getCurrentUser
        // threw.
        if (this.messagesAdapter != null) {
            this.messagesAdapter.stopListening();
        }
    }
}
