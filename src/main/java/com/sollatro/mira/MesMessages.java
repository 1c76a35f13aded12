package com.sollatro.mira;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.messages.ConversationViewHolder;
import app.ads.messages.model.ChatMessage;

import c.c.c.k.a_2;
import c.c.c.k.f;
import c.c.c.k.n;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import app.collections.e;

import java.util.HashMap;

/**
 * Lists the chat messages under user-inboxmessages/<uid> for the current user and scrolls to each
 * changed row. onStop detaches the child listener registered in onCreate.
 */
public final class MesMessages extends BaseActivity {
    public HashMap viewCache;
    public FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> messagesAdapter;
    public f inboxRef;
    public a_2 messagesListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RecyclerView recyclerView;
        c.b.a.c.e options;
        RecyclerView recyclerView1;
        LinearLayoutManager linearLayoutManager;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_messages);

        linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.a(false);

        recyclerView = (RecyclerView)this.findCachedView(R.id.rcvListMessage);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }

        // This second lookup is served from findCachedView's map. A missing list leaves it
        // unconfigured without failing.
        recyclerView1 = (RecyclerView) this.findCachedView(R.id.rcvListMessage);
        if (recyclerView1 != null) {
            recyclerView1.setLayoutManager(linearLayoutManager);
        }

        messagesListener = new MessagesListener();
        // getCurrentUser throws when it gets no user, so onCreate stops before any reference,
        // listener or adapter is made.
        f mr = this.getDatabaseReference().a("user-inboxmessages").a(this.getCurrentUser().f());
        e.a(mr, "db.child(\"user-inboxmessages\").child(u.uid)");
        inboxRef = mr;
        f q = inboxRef;
        if (q != null) {
            // Enregistre le listener d'evenements enfants sur la reference
            q.a(new c.c.c.k.u.b_2(q.a, messagesListener, q.a()));
            c.b.a.c.b_2 parser = new c.b.a.c.b_2<>(ChatMessage.class);
            c.b.a.c.d_2 snapshots = new c.b.a.c.d_2<>(q, parser);
            options = new c.b.a.c.e<>(snapshots, null, null);
            e.a(options, "FirebaseRecyclerOptions.\u2026sage::class.java).build()");
            messagesAdapter = new FirebaseRecyclerAdapter(options) {
                public ConversationViewHolder a(ViewGroup parent) {
                    if (parent == null) {
                        e.a("parent");
                        throw null;
                    }
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
                    e.a(itemView, "inflater.inflate(R.layou\u2026m_message, parent, false)");
                    return new ConversationViewHolder(itemView);
                }

                public void a(ConversationViewHolder p0, ChatMessage p1) {
                    if (p0 == null) {
                        e.a("p0");
                        throw null;
                    }

                    if (p1 == null) {
                        e.a("p2");
                        throw null;
                    }

                    ConversationViewHolder.bind(p0, p1, false, 2);
                }

                @Override
                public void a(c.b.a.b.d_2 type, c.c.c.k.b_2 snapshot, int newIndex, int oldIndex) {
                    RecyclerView view;
                    if (type == null) {
                        e.a("type");
                        throw null;
                    }

                    if (snapshot == null) {
                        e.a("snapshot");
                        throw null;
                    }

                    // The super call comes first so newIndex refers to the list after the change
                    // when scrolling to it.
                    super.a(type, snapshot, newIndex, oldIndex);
                    view = (RecyclerView)MesMessages.this.findCachedView(R.id.rcvListMessage);
                    if (view != null) {
                        view.scrollToPosition(newIndex);
                    }

                }

                @Override
                public void a(RecyclerView.d0 holder, int position, Object model) {
                    // The position is not used; binding depends only on the holder and the model.
                    a((ConversationViewHolder) holder, (ChatMessage) model);
                }

                @Override
                public void a(c.b.a.b.d_2 type, Object snapshot, int newIndex, int oldIndex) {
                    a(type, (c.c.c.k.b_2) snapshot, newIndex, oldIndex);
                }

                // viewType is ignored, so every row is inflated from item_message.
                @Override
                public RecyclerView.d0 b(ViewGroup parent, int viewType) {
                    return a(parent);
                }
            };
            // The adapter is set on the list before startListening is called on it.
            recyclerView1 = (RecyclerView)this.findCachedView(R.id.rcvListMessage);
            if (recyclerView1 != null) {
                FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> adapter = messagesAdapter;
                if (adapter == null) {
                    e.b("ma");
                    throw null;
                }
                recyclerView1.setAdapter(adapter);
            }

            FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> ma = messagesAdapter;
            if (ma == null) {
                e.b("ma");
                throw null;
            }
            ma.startListening();

        } else {
            e.b("mr");
            throw null;
        }
    }

    /**
     * Caches findViewById results by id and creates the map on first use. A null result is stored,
     * but a null get counts as a miss, so it is looked up again next time. Entries stay valid only
     * while the content view set in onCreate is kept.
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
        // Any throwable is swallowed, including the one raised when inboxRef was never set because
        // onCreate stopped early. onStop always completes.
        try {
            n q = this.inboxRef;
            if (q != null) {
                a_2 l = this.messagesListener;
                if (l != null) {
                    q.a(l);
                    return;
                }
                e.b("ml");
                throw null;
            }
            e.b("mr");
            throw null;
        } catch (Throwable ignored) {
            // Toute erreur lors du retrait du listener est ignoree
        }
    }

    /** onCreate starts the list once, so it stops listening when the screen is gone. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.messagesAdapter != null) {
            this.messagesAdapter.stopListening();
        }
    }
}
