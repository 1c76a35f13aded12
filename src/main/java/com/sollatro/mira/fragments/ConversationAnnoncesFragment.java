/*
 * Shows and sends the messages a signed-in user exchanges about one announcement, whose id comes
 * as an extra of the host activity's intent. onStart reads that id, wires the send button, and
 * points a ConversationAnnoncesListener and a FirebaseRecyclerAdapter at
 * annonce-user-clientmessages/<id>/<uid>, showing its last 100 children. The node is kept in
 * messagesRef so onStop detaches from the same place. sendMessage copies each message to four
 * paths in one update, one of them that node, so sent messages appear in the list. View lookups go
 * through a per-fragment cache that is emptied when the view is destroyed.
 */
package com.sollatro.mira.fragments;

import android.app.Activity;
import android.content.Intent;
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

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.sollatro.mira.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationAnnoncesFragment extends FeedFragment {
	/**
	 * Rebuilt on each onStart. onStop checks it for null in case onStart never got this far.
	 */
	public FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> adapter;	
	/**
	 * Set in onStart from the intent extra and read by sendMessage for the message itself and for
	 * two of its four paths. It is null before the first onStart.
	 */
	public String idAnnonce;
	public ChildEventListener listener;
	/**
	 * Maps a boxed view id to the View found under getView(). A stored null counts as a miss on
	 * the next lookup.
	 */
	public HashMap viewCache;
	public DatabaseReference messagesRef;
	
	/**
	 * On empty text it only sets an error. Otherwise the push key is made first, so the same id is
	 * stored inside the message and used as the last segment of every path.
	 */
	public static final void sendMessage(ConversationAnnoncesFragment fragment) {
		EditText input = (EditText) fragment.findCachedView(ViewIds.edtSentText);
		String text = String.valueOf(input != null ? input.getText() : null);
		if (TextUtils.isEmpty(text)) {
			EditText editText=(EditText)fragment.findCachedView(ViewIds.edtSentText);
			if(editText!=null)editText.setError(fragment.getString(R.string.requissre));			
		} else {	
		  DatabaseReference messageRef= fragment.getDatabaseReference().child("clientmessages").
		  push();
		  String id=messageRef.getKey();
		  // A missing email or announcement id stops the send with an exception before anything is
		  // written.
		  String userDetail = fragment.getCurrentUser().getEmail();
		  if (userDetail == null) {
		   Intrinsics.throwNpe();
		   throw null;
		  }
		  if (fragment.idAnnonce == null) {
		   Intrinsics.throwUninitializedPropertyAccessException("idannonce");
		   throw null;
		  }
		  // Unlike the admin chat, this message carries its own push key, the announcement id and
		  // the sender uid as its fifth, eighth and ninth arguments.
		  ChatMessage chatMessage = new ChatMessage(fragment.getUserName(userDetail), text, fragment.getTimestamp(), fragment.getCurrentUser().getUid(),id,false,false,fragment.idAnnonce,fragment.getCurrentUser().getUid());
			
		  Map<String, Object> post = new HashMap<>();
		  // With idAnnonce a7, uid u1 and key k9, the paths are /clientmessages/k9,
		  // /user-clientmessages/u1/k9, /annonce-user-clientmessages/a7/u1/k9 and
		  // /annonce-clientmessages/a7/k9, each holding the same message.
		  post.put("/clientmessages" + '/' + id, chatMessage);
		  post.put("/user-clientmessages/"+ fragment.getCurrentUser().getUid() + '/' + id, chatMessage);
		  // This is the path that onStart reads from, so the sender sees their own message in the list.
		  post.put("/annonce-user-clientmessages/"+ fragment.idAnnonce+ "/" + fragment.getCurrentUser().getUid() + '/' + id, chatMessage);
		  post.put("/annonce-clientmessages/"+ fragment.idAnnonce + '/' + id, chatMessage);
		  // All four paths go in one multi-path update, so either all of them change or none do.
		  fragment.getDatabaseReference().updateChildren(post);
		 
		}
	}
	
	@Override
	public void onStart(){
	  super.onStart();
	  
	  Button btnSend=(Button)findCachedView(ViewIds.btnSend);
	  if(btnSend!=null){
	   btnSend.setOnClickListener(new View.OnClickListener(){
	    // sendMessage reads the text before the field is cleared. On empty input the error is set
	    // and the clear still runs.
	    public final void onClick(View v) {
			sendMessage(ConversationAnnoncesFragment.this);
			EditText edtSentText=(EditText)ConversationAnnoncesFragment.this.findCachedView(ViewIds.edtSentText);
			if(edtSentText!=null)edtSentText.setText("");
		}
	   });
	  }
	  
	 Activity activity=requireActivity();
	 Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
	 Intent intent=activity.getIntent();
	 // The host activity must put the announcement id under the AlarmClock.EXTRA_MESSAGE key.
	 // Without it, onStart throws a NullPointerException before any listener or adapter is set up.
	 String idannonce=intent.getStringExtra(AlarmClock.EXTRA_MESSAGE);
	 if(idannonce==null) {
	  Intrinsics.throwNpe();
	  throw null;
	 }
	 // Assigned before the path below is built and before any click can run sendMessage, since
	 // clicks are handled on the main thread only after onStart returns.
	 idAnnonce=idannonce;
	  LinearLayoutManager layoutManager=new LinearLayoutManager(requireContext());
	  layoutManager.setReverseLayout(false);
	  RecyclerView rcvListMessage=(RecyclerView)findCachedView(
	  ViewIds.rcvListMessage);
	  if (rcvListMessage!=null)rcvListMessage.setHasFixedSize(true);
	  RecyclerView rcvListMessage1=(RecyclerView)findCachedView(
	  ViewIds.rcvListMessage);
	  if (rcvListMessage1!=null)  rcvListMessage1.setLayoutManager(layoutManager);
	  
      // Only checks for nulls; the adapter handles display.
      ConversationAnnoncesListener messagesListener= new ConversationAnnoncesListener();
	  DatabaseReference userMessagesRef=getDatabaseReference().child("annonce-user-clientmessages").child(idAnnonce).child(getCurrentUser().getUid());
	  Intrinsics.checkNotNullExpressionValue(userMessagesRef, "db.child(\"annonce-user-c\u2026d(idannonce).child(u.uid)");
	  // The reference is kept so onStop works on the same node. It stays null if onStart failed above.
	  messagesRef=userMessagesRef;
	  Query messages=messagesRef;
	  // attaches the child listener to the user's messages for this announcement
	  messages.addChildEventListener(messagesListener);
	  // The same instance is kept in a field so it can be passed again in onStop.
	  listener=messagesListener;
	  // Push keys sort by time, so at most the 100 newest messages are kept, and older ones drop
	  // out as new ones arrive.
	  Query recentMessages=messagesRef.
	  limitToLast(100);
	  Intrinsics.checkNotNullExpressionValue(recentMessages, "ar.limitToLast(100)");
	  ClassSnapshotParser<ChatMessage> parser = new ClassSnapshotParser<>(ChatMessage.class);
	  FirebaseArray<ChatMessage> snapshots = new FirebaseArray<>(recentMessages, parser);
	  FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions<>(snapshots, null, null);
	   Intrinsics.checkNotNullExpressionValue(options, "FirebaseRecyclerOptions.\u2026sage::class.java).build()");
    	
	  adapter = new FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder>(options) {
		// Rejects a null holder or message, then passes the flag and number to
		// ConversationViewHolder.bind as they stand.
		public void populateChatRoom(ConversationViewHolder holder, ChatMessage message) {
		  if (holder == null) {
			Intrinsics.checkNotNullParameter(holder, "p0");
			throw null;
		  }
		  if (message == null) {
			Intrinsics.checkNotNullParameter(message, "p2");
			throw null;
		  }
		  ConversationViewHolder.bind(holder,message,false,2);
		}
		
		  @Override
		  public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
			  if (type == null) {
				  Intrinsics.checkNotNullParameter(type, "type");
				  throw null;
			  }
			  if (snapshot == null) {
				  Intrinsics.checkNotNullParameter(snapshot, "snapshot");
				  throw null;
			  }
			  super.onChildChanged(type, snapshot, newIndex, oldIndex);
			  // keeps the changed message in view
			  RecyclerView rcv=(RecyclerView)ConversationAnnoncesFragment.this.findCachedView(
			  ViewIds.rcvListMessage);
			  if (rcv!=null) {
				rcv.scrollToPosition(newIndex);
			  }
		  }
		  
		  // Rows are inflated from item_message without being attached; the RecyclerView attaches
		  // them itself.
		  public ConversationViewHolder inflateViewHolder(ViewGroup parent) {
			  if (parent == null) {
				  Intrinsics.checkNotNullParameter(parent, "parent");
				  throw null;
			  }
			  View view = LayoutInflater.from(parent.getContext())
					  .inflate(R.layout.item_message, parent, false);
			  Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026m_message, parent, false)");
			  return new ConversationViewHolder(view);
		  }
		  
		  @Override
		  public void onBindViewHolder(ConversationViewHolder holder, int position, ChatMessage message) {
			  populateChatRoom(holder, message);
		  }
		  
		  @Override
		  public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateViewHolder(parent);
		  }
		  
	   };
	   RecyclerView rcvListMessage2=(RecyclerView)findCachedView(
	  ViewIds.rcvListMessage);
	  // If the list view is missing, the adapter still starts, but nothing shows it.
	  if (rcvListMessage2!=null)  rcvListMessage2.setAdapter(adapter);
	  
	  EditText edtSentText=(EditText)findCachedView(ViewIds.edtSentText);
	  if (edtSentText!=null) edtSentText.requestFocus();
	  // Must be matched by stopListening in onStop, or updates keep arriving after the fragment
	  // stops.
	  adapter.startListening();
	  
	  EditText edtSentText2=(EditText)findCachedView(ViewIds.edtSentText);
	  if (edtSentText2!=null) edtSentText2.requestFocus();

	  EditText edtSentText3=(EditText)findCachedView(ViewIds.edtSentText);
	  // A missing input field here throws a NullPointerException instead of being skipped like the
	  // lookups above.
	  Intrinsics.checkNotNullExpressionValue(edtSentText3, "edtSentText");
	  hideKeyboard(this, edtSentText3);
	
	}
	
	@Override
	public void onStop(){
	 super.onStop();
	 if (adapter != null) adapter.stopListening();
	 try {
	  Query messages=messagesRef;
	  // Both fields are null when onStart never ran or failed before setting them.
	  if (messages != null && listener != null) {
	   messages.removeEventListener(listener);
	  }
	 } catch(Throwable th) {
	  // a failure while detaching the listener is ignored
	 }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
	 if(inflater==null) {
	  Intrinsics.checkNotNullParameter(inflater, "inflater");
	  throw null;
	 }
	 return inflater.
	 inflate(R.layout.fragment_conversation_annonces, container, false);
	}
	
	@Override
	public void init() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the cache after the base call so views of the destroyed layout are never
		// returned.
		this.init();
	}
	
	/**
	 * For example, a first call for btnSend searches getView() and stores the result, and later
	 * calls return it directly. With no view yet, it returns null and caches nothing.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(id);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
}
