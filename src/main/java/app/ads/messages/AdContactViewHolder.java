/*
 * Row holder that shows an ad's contact details and a discuss button, and starts a conversation
 * about the ad. bind fills the text views and, when the button is shown, attaches an
 * AdContactClickListener that holds this holder and the ad. A click reads
 * annonce-user-clientmessages/{ad id}/{current uid} once. AdContactValueListener then either opens
 * ConversationAnnonces directly, or first writes an opening message to six database paths and then
 * opens it. Both nested listeners reach back to the holder through their final fields, so they use
 * the holder and ad captured at bind time.
 */
package app.ads.messages;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.TextView;

import app.country.ViewIds;
import app.feed.FeedFragment.ItemHolder;
import app.ads.messages.model.Annonce;
import app.ads.messages.model.ChatMessage;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sollatro.mira.ConversationAnnonces;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdContactViewHolder extends ItemHolder {

    /**
     * Returns the root node of the per-ad, per-user message index, which the click listener
     * narrows with child calls. A null reference from the library fails the check and throws.
     */
    public final DatabaseReference getMessagesRef() {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference(
                "annonce-user-clientmessages"
                        );
        Intrinsics.checkExpressionValueIsNotNull( reference, "FirebaseDatabase.getInst\u2026nce-user-clientmessages\")" );
        return reference;

    }

    /**
     * Opens ConversationAnnonces with the ad id under AlarmClock.EXTRA_MESSAGE, the key the
     * receiving screen must read. Any exception is swallowed, so a failed launch leaves the user
     * where they were.
     */
    public final void launchConversation( Context context, String idanno ) {
        try {
            Intent i = new Intent( context,
                    ConversationAnnonces.class );
            i.putExtra( AlarmClock.EXTRA_MESSAGE, idanno );
            context.startActivity( i );
        } catch ( Throwable ignored ) {
        }
    }

    /**
     * super has already received the view when the null check runs; a null view ends in an
     * exception from checkParameterIsNotNull.
     */
    public AdContactViewHolder( final View itemView ) {
        super( itemView );

        if ( itemView == null ) {
            Intrinsics.checkParameterIsNotNull( itemView, "itemView" );
            throw null;
        }
    }

    /**
     * These static bridges let the nested listeners reach the holder's members, and each one only
     * delegates to the instance method.
     */
    public static final DatabaseReference messagesRefOf( AdContactViewHolder receiver ) {
        return receiver.getMessagesRef();
    }

    public static final void launchConversationFor( AdContactViewHolder receiver, Context context, String idanno ) {
        receiver.launchConversation( context, idanno );
    }

    // Default-argument bridge: bit 2 of mask means "hide" was not given.
    public static void bind( AdContactViewHolder adContactViewHolder, Annonce m, boolean hide, int mask ) {
        // Example: mask 2 forces hide to false whatever was passed, while mask 0 keeps the
        // caller's value.
        if ( ( mask & 2 ) != 0 ) {
            hide = false;
        }

        adContactViewHolder.bind( m, hide );
    }

    /**
     * Fills date, email, phone and nickname in that order. A null field throws and the outer catch
     * swallows it. That field and the later ones are then blank, and the button is neither shown
     * nor hidden and has no listener.
     */
    public final void bind( Annonce m, boolean hide ) {

        // A null ad throws from checkParameterIsNotNull before the try, so it is not swallowed
        // like the field errors below.
        if ( m == null ) {
            Intrinsics.checkParameterIsNotNull( m, "m" );
            throw null;
        }
        // The catch below takes every failure in this block, including a missing view in the
        // clearing loop; a failure while clearing stops bind before any field is filled.
        try {
        // A recycled row is emptied first, so nothing of an earlier ad stays on it.
        for ( int id : new int[] { ViewIds.dateadhesion, ViewIds.imail, ViewIds.telephone, ViewIds.surnom } ) {
            ( (TextView) this.itemView.findViewById( id ) ).setText( "" );
        }
        // The old listener is dropped before filling, so a row whose bind fails part way cannot
        // open the conversation of the ad it showed before.
        View oldButton = this.itemView.findViewById( ViewIds.btndiscuter );
        if ( oldButton != null ) {
            oldButton.setOnClickListener( null );
        }
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
        // Each field repeats the same steps: find the view, check it, read the ad field, and set
        // it only if non-null. A null field jumps to the matching throwNpe branch below.
        TextView textView = (TextView) view.findViewById( ViewIds.dateadhesion);
        Intrinsics.checkExpressionValueIsNotNull( textView, "itemView.dateadhesion" );
            String text = m.date;
            if ( text != null ) {
                textView.setText( text );
                view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                textView = (TextView) view.findViewById( ViewIds.imail );
                Intrinsics.checkExpressionValueIsNotNull( textView, "itemView.imail" );
                text = m.email;
                if ( text != null ) {
                    textView.setText( text );
                    view = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                    textView = (TextView) view.findViewById( ViewIds.telephone );
                    Intrinsics.checkExpressionValueIsNotNull( textView, "itemView.telephone" );
                    text = m.phone;
                    if ( text != null ) {
                        textView.setText( text );
                        view = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                        textView = (TextView) view.findViewById( ViewIds.surnom );
                        Intrinsics.checkExpressionValueIsNotNull( textView, "itemView.surnom" );
                        text = m.nickname;
                        if ( text != null ) {
                            textView.setText( text );
                            // Hiding only sets the button GONE; it has no listener.
                            if ( hide ) {
                                // The button is looked up into a one-element array and
                                // null-checked, so a layout without btndiscuter is skipped here
                                // rather than throwing.
                                View[] buttons = new View[1];
                                view = this.itemView;
                                Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                                buttons[0] = view.findViewById( ViewIds.btndiscuter );

                                for ( View button : buttons ) {
                                    if ( button != null ) {
                                        button.setVisibility( View.GONE );
                                    }
                                }
                            } else {
                                View[] buttons = new View[1];
                                view = this.itemView;
                                Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                                buttons[0] = view.findViewById( ViewIds.btndiscuter );

                                for ( View button : buttons ) {
                                    if ( button != null ) {
                                        button.setVisibility( View.VISIBLE );
                                    }
                                }

                                // A new listener is created on every bind and holds this holder
                                // and the ad m, so a click acts on the ad bound here and not on
                                // one from an earlier bind.
                                view = this.itemView;
                                Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                                View discussButton = view.findViewById( ViewIds.btndiscuter );
                                discussButton.setOnClickListener( new AdContactViewHolder.AdContactClickListener( this, m ) );
                            }

                            // The return skips the throwNpe branches, which are reached only when
                            // one of the four fields is null.
                            return;
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Throwable ignored){
        }
    }

    /**
     * Listener for the discuss button; it starts one single-value read and leaves the rest to
     * AdContactValueListener.
     */
    public static final class AdContactClickListener implements View.OnClickListener {
        @Override
        public final void onClick( final View view ) {

            DatabaseReference messagesRef = AdContactViewHolder.messagesRefOf( this.holder );
            String annonceId = this.item.id;
            // A null ad id throws NullPointerException here, before any database call.
            if ( annonceId == null ) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The read targets annonce-user-clientmessages/{ad id}/{uid}, for example
            // annonce-user-clientmessages/a1/u9 for ad a1 and user u9. It fires once and is not
            // kept as a live listener.
            messagesRef.child( annonceId ).child(
                    this.holder.getCurrentUser().getUid()
                                                                                             ).addListenerForSingleValueEvent(
                    new AdContactViewHolder.AdContactClickListener.AdContactValueListener( this ) );

        }

        /**
         * Decides from the read result whether an opening message is needed, and holds the click
         * listener to reach the holder and the ad.
         */
        public static final class AdContactValueListener implements ValueEventListener {
            @Override
            public void onDataChange( DataSnapshot dataSnapshot ) {

                if ( dataSnapshot == null ) {
                    Intrinsics.checkParameterIsNotNull( dataSnapshot, "dataSnapshot" );
                    throw null;
                }
                // The node exists once this user has an opening message for this ad, because the
                // write below also files each such message under this path. Later clicks then open
                // the conversation without writing again.
                if ( dataSnapshot.exists() ) {

                    AdContactViewHolder holder = this.clickListener.holder;
                    View holderView = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull( holderView, "itemView" );
                    Context context = holderView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull( context, "itemView.context" );
                    String annonceId = this.clickListener.item.id;
                    if ( annonceId == null ) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    AdContactViewHolder.launchConversationFor( holder, context, annonceId );

                } else {

                    // push() makes a new unique child key on the client, and that one key names
                    // the message under all six paths below.
                    DatabaseReference messageRef = this.clickListener.holder.getDatabaseReference().child( "clientmessages" ).push();

                    Intrinsics.checkExpressionValueIsNotNull( messageRef, "db.child(\"clientmessages\").push()" );
                    String id = messageRef.getKey();
                    // A null ad id here is concatenated as the text null rather than throwing.
                    String body = "Interet pour l'annonce " + this.clickListener.item.id;
                    ItemHolder sender = this.clickListener.holder;
                    String email = this.clickListener.holder.getCurrentUser().getEmail();
                    if ( email == null ) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // The author is whatever getUserName returns for the current user's email; a
                    // null email throws NullPointerException first.
                    String author = sender.getUserName( email );
                    String time = this.clickListener.holder.getTimestamp();
                    String uid = this.clickListener.holder.getCurrentUser().getUid();
                    String annonceId = this.clickListener.item.id;
                    String senderUid = this.clickListener.holder.getCurrentUser().getUid();

                    // messageUser is the copy filed for the sender and for the ad. The two false
                    // flags and the ids are passed to ChatMessage as they stand.
                    ChatMessage messageUser = new ChatMessage( author, body, time, uid, id, false, false, annonceId, senderUid );
                    body = "Votre annonce n° : " + this.clickListener.item.id + " genere de l'interet. Un utilisateur a cliqué sur le bouton discuter";

                    sender = this.clickListener.holder;
                    email = sender.getCurrentUser().getEmail();
                    if ( email == null ) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // The owner copy repeats the same calls for author, time and ids; its body is
                    // the notice to the ad owner.
                    author = sender.getUserName( email );
                    time = this.clickListener.holder.getTimestamp();
                    uid = this.clickListener.holder.getCurrentUser().getUid();
                    annonceId = this.clickListener.item.id;
                    senderUid = this.clickListener.holder.getCurrentUser().getUid();


                    ChatMessage messageOwner = new ChatMessage( author, body, time, uid, id, false, false, annonceId, senderUid );
                    // Keys are paths from the node returned by getDatabaseReference. With key k
                    // and ad a1, the sender copy lands at /annonce-clientmessages/a1/k among
                    // others; four paths take messageUser and two take messageOwner.
                    Map<String, Object> map = new HashMap<>();
                    map.put( "/clientmessages/" + id, messageUser );
                    map.put( "/user-clientmessages/" + this.clickListener.holder.getCurrentUser().getUid() + "/" + id, messageUser );
                    map.put( "/annonce-user-clientmessages/" + this.clickListener.item.id + "/" + this.clickListener.holder.getCurrentUser().getUid() + "/" + id, messageUser );
                    map.put( "/annonce-clientmessages/" + this.clickListener.item.id + "/" + id, messageUser );
                    map.put( "/inboxmessages/" + id, messageOwner );
                    // The owner's inbox is keyed by the ad owner's uid, the node MesMessages reads.
                    map.put( "/user-inboxmessages/" + this.clickListener.item.uid + "/" + id, messageOwner );

                    // All six paths go in one updateChildren call, so the database applies them
                    // together. The result is not awaited before the screen opens below.
                    this.clickListener.holder.getDatabaseReference().updateChildren( map );

                    // The conversation opens right after the write is issued, for the same ad id.
                    AdContactViewHolder holder = this.clickListener.holder;
                    View holderView = holder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull( holderView, "itemView" );
                    Context context = holderView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull( context, "itemView.context" );
                    String targetId = this.clickListener.item.id;
                    if ( targetId == null ) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    AdContactViewHolder.launchConversationFor( holder, context, targetId );
                }

            }

            @Override
            public void onCancelled( DatabaseError error ) {
                if ( error == null ) {
                    Intrinsics.checkParameterIsNotNull( error, "error" );
                    throw null;
                }
            }

            public AdContactValueListener( AdContactClickListener clickListener ) {
                this.clickListener = clickListener;
            }

            public final AdContactClickListener clickListener;

        }

        public AdContactClickListener( final AdContactViewHolder holder, final Annonce item ) {
            this.holder = holder;
            this.item = item;
        }

        /**
         * These fields are captured at bind time: holder supplies the context, database and
         * current user, and item supplies the ad ids.
         */
        public final AdContactViewHolder holder;

        public final Annonce item;

    }

}
