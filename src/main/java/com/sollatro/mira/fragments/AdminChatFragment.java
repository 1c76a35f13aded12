/*
 * Shows a signed-in user's chat with the admins and sends new messages to it. onStart wires the
 * send button, then points an AdminChatListener and a FirebaseRecyclerAdapter at the node
 * user-adminmessages/<uid>, showing its last 20 children. onStop detaches both. sendMessage writes
 * each message to two paths in one update, one of them that same node, so a sent message reaches
 * the list. Views are found through findCachedView, whose cache is emptied when the view is
 * destroyed so a new view is searched afresh.
 */
package com.sollatro.mira.fragments;

import android.os.Bundle;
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
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.sollatro.mira.R;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdminChatFragment extends FeedFragment {
	/**
	 * Created anew on every onStart and stopped in onStop. It is null until the first onStart,
	 * which is why onStop checks it.
	 */
	public FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder> adapter;
	public ChildEventListener listener;
	/**
	 * Maps a boxed view id to the View found under getView(). A null result is stored too, but a
	 * later lookup treats it as a miss and searches again.
	 */
	public HashMap viewCache;
	
	/**
	 * Reads the input field and only sets an error on it when the text is empty. Otherwise it
	 * builds a ChatMessage and writes it out. The field itself is left as it is; the click handler
	 * clears it afterwards.
	 */
	public static final void sendMessage(AdminChatFragment adm) {
		EditText input = (EditText) adm.findCachedView(ViewIds.edtSentText);
		String text = String.valueOf(input != null ? input.getText() : null);
		if (TextUtils.isEmpty(text)) {
			EditText editText=(EditText)adm.findCachedView(ViewIds.edtSentText);
			if(editText!=null)editText.setError(adm.getString(R.string.requissre));
		
		} else {
		    // A user with no email stops the send with a NullPointerException before anything is
		    // written. The email is turned into the shown name by getUserName.
		    String userDetail = adm.getCurrentUser().getEmail();
		    if (userDetail == null) {
		        Intrinsics.throwNpe();
		        throw null;
		    }
		    // Passes null and false in the fifth, eighth and ninth places, where the announcement
		    // chat passes the push key, the announcement id and the sender uid.
		    ChatMessage chatMessage = new ChatMessage(adm.getUserName(userDetail), text, adm.getTimestamp(), adm.getCurrentUser().getUid(),null,false,false,null,null);
			
		    Map<String, Object> post = new HashMap<>();
			// push() only makes a new unique key on the device; nothing is written until
			// updateChildren. With uid u1 and key k1 the map gets /adminmessages/k1 and
			// /user-adminmessages/u1/k1, both holding the same message.
			String key= adm.getDatabaseReference().child("adminmessages").push().getKey();
			post.put("/adminmessages" + '/' + key, chatMessage);
			post.put("/user-adminmessages/" + adm.getCurrentUser().getUid()+ '/' + key, chatMessage);
            // Both paths go in one multi-path update, so either both change or neither does.
            adm.getDatabaseReference().updateChildren(post);
			
		}
	}
	
	@Override
	public void onStart(){
	  super.onStart();
	  
	  Button btnSend=(Button)findCachedView(ViewIds.btnSend);
	  if(btnSend!=null){
	   // sendMessage runs first so it reads the text before the field is cleared. On empty input
	   // the error is set and the clear still runs.
	   btnSend.setOnClickListener(new View.OnClickListener(){
	    public final void onClick(View v) {
			sendMessage(AdminChatFragment.this);
			EditText edtSentText=(EditText)AdminChatFragment.this.findCachedView(ViewIds.edtSentText);
			if(edtSentText!=null)edtSentText.setText("");
		}
	   });
	  }
	  
	  
	  // Reverse layout is off, so rows run top to bottom in adapter order.
	  LinearLayoutManager layoutManager=new LinearLayoutManager(requireContext());
	  layoutManager.setReverseLayout(false);
	  RecyclerView rcvListMessage=(RecyclerView)findCachedView(
	  ViewIds.rcvListMessage);
	  if (rcvListMessage!=null)rcvListMessage.setHasFixedSize(true);
	  RecyclerView rcvListMessage1=(RecyclerView)findCachedView(
	  ViewIds.rcvListMessage);
	  if (rcvListMessage1!=null)  rcvListMessage1.setLayoutManager(layoutManager);
	  
      // This listener only checks for nulls; the adapter below does the displaying.
      AdminChatListener messagesListener= new AdminChatListener();
	  Query messages=getMessagesRef();
	  // attaches the child listener to the user's admin messages
	  messages.addChildEventListener(messagesListener);
	  // The same instance is kept in a field so it can be passed again in onStop.
	  listener=messagesListener;
	  
	  // Push keys sort by creation time, so limitToLast(20) keeps the 20 newest messages. A 21st
	  // message pushes the oldest one out of the list.
	  Query recentMessages=getMessagesRef().
	  limitToLast(20);
	  // Throws a NullPointerException naming the expression if the query is null.
	  Intrinsics.checkNotNullExpressionValue(recentMessages, "ar.limitToLast(20)");
	  ClassSnapshotParser<ChatMessage> parser = new ClassSnapshotParser<>(ChatMessage.class);
	  FirebaseArray<ChatMessage> snapshots = new FirebaseArray<>(recentMessages, parser);
	  FirebaseRecyclerOptions<ChatMessage> options = new FirebaseRecyclerOptions<>(snapshots, null, null);
	   Intrinsics.checkNotNullExpressionValue(options, "Builder<Message>().setQu\u2026sage::class.java).build()");
    	
	  adapter = new FirebaseRecyclerAdapter<ChatMessage, ConversationViewHolder>(options) {
		// Rejects a null holder or message, then passes the flag and number to
		// ConversationViewHolder.bind as they stand.
		public final void populateChatRoom(ConversationViewHolder holder, ChatMessage message) {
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
			  RecyclerView rcv=(RecyclerView)AdminChatFragment.this.findCachedView(
			  ViewIds.rcvListMessage);
			  if (rcv!=null) {
				rcv.scrollToPosition(newIndex);
			  }
		  }
		  
		  // Each row is inflated from item_message without being attached to the parent, because
		  // the RecyclerView attaches it itself.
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
	  // If the list view is missing, the adapter is still created and started, but nothing shows
	  // it.
	  if (rcvListMessage2!=null)  rcvListMessage2.setAdapter(adapter);
	  
	  EditText edtSentText=(EditText)findCachedView(ViewIds.edtSentText);
	  if (edtSentText!=null) edtSentText.requestFocus();
	  // Starts the FirebaseArray listening. It must be matched by stopListening in onStop, or
	  // updates keep arriving after the fragment stops.
	  adapter.startListening();
	  
	  EditText edtSentText2=(EditText)findCachedView(ViewIds.edtSentText);
	  if (edtSentText2!=null) edtSentText2.requestFocus();

	  EditText edtSentText3=(EditText)findCachedView(ViewIds.edtSentText);
	  // Unlike the other lookups, a missing input field here throws a NullPointerException instead
	  // of being skipped.
	  Intrinsics.checkNotNullExpressionValue(edtSentText3, "edtSentText");
	  hideKeyboard(this, edtSentText3);
	
	}
	
	@Override
	public void onStop(){
	 super.onStop();
	 if (adapter != null) adapter.stopListening();
	 try {
	  Query messages=getMessagesRef();
	  // This is null when onStart never ran, so there is nothing to pass.
	  if (listener != null) {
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
	 inflate(R.layout.fragment_admin_chat, container, false);
	}
	
	@Override
	public void init() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}
	
	/**
	 * Builds user-adminmessages/<uid> for the current user, for example user-adminmessages/u1.
	 * onStart uses it for both the listener and the adapter, and onStop uses it for removal.
	 */
	public final DatabaseReference getMessagesRef() {
	 DatabaseReference messagesRef = FirebaseDatabase.getInstance().getReference("user-adminmessages").child(this.getCurrentUser().getUid());
	 Intrinsics.checkNotNullExpressionValue(messagesRef, "getInstance().getReferen\u2026inmessages\").child(u.uid)");
	 return messagesRef;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the cache after the base call so that views of the destroyed layout are never
		// returned later.
		this.init();
	}
	
	/**
	 * For example, the first call for btnSend finds it under getView() and stores it, and the next
	 * call returns the stored View without searching. Before a view exists, getView() is null and
	 * the method returns null without caching anything.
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
