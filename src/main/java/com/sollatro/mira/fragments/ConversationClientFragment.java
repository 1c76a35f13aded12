/*
 * Opens a chat thread from a client message key passed in the hosting activity's intent, and lets
 * the user read and post to that thread. onStart reads that message once to learn its annonceId
 * and userId. It then points annonceRef at the thread node for that pair, feeds the newest 100
 * entries to a MessageAdapter and wires the send button to ClickListener. sendMessage writes each
 * new message to four database paths in one update, and one of those paths is the node the adapter
 * watches. Views are found through an id cache that onDestroyView clears.
 */
package com.sollatro.mira.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.messages.ConversationViewHolder;
import app.ads.messages.model.ChatMessage;
import app.country.ViewIds;
import app.feed.FeedFragment;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.sollatro.mira.R;

import java.util.HashMap;
import java.util.Map;

public final class ConversationClientFragment extends FeedFragment {
    /**
     * Thread node annonce-user-clientmessages/annonceId/userId; it stays null until the one-time
     * read in onStart succeeds.
     */
    public DatabaseReference annonceRef;
    public ChildEventListener messageListener;
    /**
     * annonceId and userId are copied from the opening message in onStart and reused by
     * sendMessage to build the thread paths.
     */
    public String annonceId;
    public String userId;
    public FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> adapter;
    /**
     * Maps a view id to the View found in the current layout, and is filled lazily by
     * findCachedView.
     */
    public HashMap viewCache;

    /**
     * When the text is empty, it only marks the field with an error; otherwise it builds one
     * ChatMessage and fans it out.
     */
    public static final void sendMessage(ConversationClientFragment fragment) {
        EditText sentText = (EditText) fragment.findCachedView(ViewIds.edtSentText);
        // The text is read here, before ClickListener clears the field.
        String text = String.valueOf(sentText != null ? sentText.getText() : null);
        if (TextUtils.isEmpty(text)) {
            EditText errorField = (EditText) fragment.findCachedView(ViewIds.edtSentText);
            if (errorField != null) {
                errorField.setError(fragment.getString(R.string.requissre));
            }
        } else {
            // push() creates a new unique key under clientmessages on the client; nothing is
            // written until updateChildren below.
            DatabaseReference messageRef = fragment.getDatabaseReference().child("clientmessages").push();
            String key = messageRef.getKey();
            String email = fragment.getCurrentUser().getEmail();
            String senderName = fragment.getUserName(email);
            String time = fragment.getTimestamp();
            String uid = fragment.getCurrentUser().getUid();
            ChatMessage message = new ChatMessage(senderName, text, time, uid, key, false, false,
                    fragment.annonceId, fragment.userId);
            // Keys are paths from the root, so one updateChildren call writes the same message
            // under the same key to all four places atomically: with annonceId a1 and userId u7,
            // it lands at /annonce-user-clientmessages/a1/u7/<key>, the node annonceRef watches,
            // so it shows up in the list.
            Map<String, Object> childUpdates = new HashMap<>();
            childUpdates.put("/clientmessages/" + key, message);
            childUpdates.put("/user-clientmessages/" + fragment.getCurrentUser().getUid() + "/" + key, message);
            childUpdates.put("/annonce-user-clientmessages/" + fragment.annonceId + '/' + fragment.userId + '/' + key,
                    message);
            childUpdates.put("/annonce-clientmessages/" + fragment.annonceId + '/' + key, message);
            fragment.getDatabaseReference().updateChildren(childUpdates);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conversation_client, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops a recreated layout from being handed Views of the destroyed
        // one.
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = this.requireActivity();
        // Key of the client message this conversation was opened from
        String idannonce = activity.getIntent().getStringExtra(AlarmClock.EXTRA_MESSAGE);
        // The extra is used as a child key under clientmessages and is read once, not watched.
        DatabaseReference conversationRef = FirebaseDatabase.getInstance().getReference("clientmessages");
        Query messageQuery = conversationRef.child(idannonce);
        // The callback runs once; if the node is missing or does not map to a ChatMessage, nothing
        // below runs, so no adapter, listener or click handler is set up.
        messageQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    ChatMessage message = dataSnapshot.getValue(ChatMessage.class);
                    if (message != null) {
                        Button sendButton = (Button) ConversationClientFragment.this.findCachedView(ViewIds.btnSend);
                        if (sendButton != null) {
                            // The handler is set before annonceId and userId are assigned, but
                            // both are assigned later in this same callback, before any click can
                            // be handled.
                            sendButton.setOnClickListener(new ClickListener(ConversationClientFragment.this));
                        }

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ConversationClientFragment.this.requireContext());
                        mLayoutManager.setReverseLayout(false);
                        RecyclerView listView = (RecyclerView) ConversationClientFragment.this.findCachedView(ViewIds.rcvListMessage);
                        if (listView != null) {
                            listView.setHasFixedSize(true);
                        }

                        // This second lookup is served from the view cache.
                        listView = (RecyclerView) ConversationClientFragment.this.findCachedView(ViewIds.rcvListMessage);
                        if (listView != null) {
                            listView.setLayoutManager(mLayoutManager);
                        }

                        MessageEventListener messageListen = new MessageEventListener();
                        ConversationClientFragment fragment = ConversationClientFragment.this;
                        fragment.annonceId = message.annonceId;
                        fragment.userId = message.userId;
                        fragment.annonceRef = fragment.getDatabaseReference()
                                .child("annonce-user-clientmessages")
                                .child(fragment.annonceId)
                                .child(fragment.userId);
                        // The listener is kept in messageListener so onStop can detach this exact
                        // instance.
                        fragment.annonceRef.addChildEventListener(messageListen);
                        fragment.messageListener = messageListen;

                        // Only the newest 100 messages of the thread are shown, in default key
                        // order.
                        Query newquery = fragment.annonceRef.limitToLast(100);
                        FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions.Builder<ChatMessage>()
                                .setQuery(newquery, ChatMessage.class)
                                .build();
                        fragment.adapter = new MessageAdapter(options, options, fragment);
                        RecyclerView messageList = (RecyclerView) fragment.findCachedView(ViewIds.rcvListMessage);
                        if (messageList != null) {
                            messageList.setAdapter(fragment.adapter);
                        }

                        EditText sentText = (EditText) fragment.findCachedView(ViewIds.edtSentText);
                        if (sentText != null) {
                            sentText.requestFocus();
                        }

                        // startListening attaches the adapter to the query and starts filling the
                        // list; onStop balances it with stopListening.
                        fragment.adapter.startListening();
                        sentText = (EditText) fragment.findCachedView(ViewIds.edtSentText);
                        if (sentText != null) {
                            sentText.requestFocus();
                        }

                        EditText keyboardField = (EditText) fragment.findCachedView(ViewIds.edtSentText);
                        fragment.hideKeyboard(fragment, keyboardField);
                    }
                }

            }
        });
    }

    @Override
    public void onStop() {
        // Each onStart builds a new adapter and listener, so both are released here to stop
        // watchers from piling up across restarts.
        super.onStop();
        if (this.adapter != null) {
            this.adapter.stopListening();
        }
        // The listener may not have been registered yet; failures are ignored
        try {
            this.annonceRef.removeEventListener(this.messageListener);
        } catch (Throwable e) {
        }

    }

    @Override
    public void init() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null while the fragment has no view. On a miss it calls findViewById once and stores
     * the result; a stored null is looked up again next time, because get returns null for it too.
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
