/*
 * Row holder for a chat message in a list. bind writes author, time and body into the row and
 * attaches a click listener that captures the message and the networkMessage flag; a click then
 * opens one of two screens for an id taken from the message. Both screens receive the id through
 * the same intent extra, and both launches swallow any failure. The static methods let the click
 * listener and other callers reach the instance methods through an explicit holder.
 */
package app.ads.messages;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.TextView;

import app.country.ViewIds;
import app.feed.FeedFragment.ItemHolder;
import app.ads.messages.model.ChatMessage;

import com.sollatro.mira.ConversationClient;
import com.sollatro.mira.MessagesAnnonces;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationViewHolder extends ItemHolder {

    /**
     * Sets author, time and body in that order. A null field throws and the catch swallows it.
     * That field and the later ones are then blank, and the row has no click listener.
     */
    public final void bind( ChatMessage m, boolean networkMessage ) {
        // A null message throws before the try, so unlike a null field it is not swallowed.
        if ( m == null ) {
            Intrinsics.checkParameterIsNotNull( m, "m" );
            throw null;
        }

        // Clearing happens before any field is read. If one of the three views is missing, setText
        // is called on null and the exception ends bind with nothing filled.
        try {
            // A recycled row is emptied first, so nothing of an earlier message stays on it.
            for ( int id : new int[] { ViewIds.tvAuthorItem, ViewIds.tvTimeItem, ViewIds.tvBodyItem } ) {
                ( (TextView) this.itemView.findViewById( id ) ).setText( "" );
            }
            // Dropping the old listener first means a row whose bind fails part way is not
            // clickable, rather than opening the item it showed before.
            this.itemView.setOnClickListener( null );
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
            TextView textView = (TextView) view.findViewById( ViewIds.tvAuthorItem);
            Intrinsics.checkExpressionValueIsNotNull( textView, "itemView.tvAuthorItem" );
            String text = m.author;
            if ( text != null ) {
                textView.setText( text );
                view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                textView = (TextView) view.findViewById( ViewIds.tvTimeItem );
                Intrinsics.checkExpressionValueIsNotNull( textView, "itemView.tvTimeItem" );
                text = m.time;
                if ( text != null ) {
                    textView.setText( text );
                    view = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull( view, "itemView" );
                    textView = (TextView) view.findViewById( ViewIds.tvBodyItem );
                    Intrinsics.checkExpressionValueIsNotNull( textView, "itemView.tvBodyItem" );
                    text = m.body;
                    if ( text != null ) {
                        textView.setText( text );
                        // The listener is attached only after all three fields are set, and it
                        // reads m at click time, so it uses the message passed to this bind.
                        this.itemView.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public final void onClick( View it ) {
                                // When true, opens MessagesAnnonces with annonceId. When
                                // false, opens ConversationClient with conversationId. launchAnnonce
                                // opens MessagesAnnonces and launchConversation opens
                                // ConversationClient.
                                if ( networkMessage ) {
                                    ConversationViewHolder holder = ConversationViewHolder.this;
                                    View holderView = holder.itemView;
                                    Intrinsics.checkExpressionValueIsNotNull( holderView, "itemView" );
                                    Context context = holderView.getContext();
                                    Intrinsics.checkExpressionValueIsNotNull( context, "itemView.context" );
                                    // A null id throws NullPointerException from onClick, which
                                    // runs outside the catch in bind, so nothing is launched.
                                    String targetId = m.annonceId;
                                    if ( targetId == null ) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    ConversationViewHolder.launchAnnonceFor( holder, context, targetId );
                                } else {
                                    ConversationViewHolder holder = ConversationViewHolder.this;
                                    View holderView = holder.itemView;
                                    Intrinsics.checkExpressionValueIsNotNull( holderView, "itemView" );
                                    Context context = holderView.getContext();
                                    Intrinsics.checkExpressionValueIsNotNull( context, "itemView.context" );
                                    // The other branch uses conversationId as the target, with the
                                    // same null rule.
                                    String targetId = m.conversationId;
                                    if ( targetId == null ) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }

                                    ConversationViewHolder.launchConversationFor( holder, context, targetId );
                                }

                            }
                        } );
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
        } catch ( Throwable ignored ) {
        }
    }

    /**
     * Both launchers put the id under AlarmClock.EXTRA_MESSAGE, so the target screen must read it
     * with that key. A failed start is swallowed and the tap does nothing.
     */
    public final void launchConversation( Context context, String idanno ) {
        try {
            Intent i = new Intent( context,
                    ConversationClient.class );
            i.putExtra( AlarmClock.EXTRA_MESSAGE, idanno );
            context.startActivity( i );
        } catch ( Throwable ignored ) {
        }
    }

    public final void launchAnnonce( Context context, String idanno ) {
        try {
            Intent i = new Intent( context,
                    MessagesAnnonces.class );
            i.putExtra( AlarmClock.EXTRA_MESSAGE, idanno );
            context.startActivity( i );
        } catch ( Throwable ignored ) {
        }
    }

    /**
     * super has already received the view when the null check runs, and the check then throws on
     * null.
     */
    public ConversationViewHolder( final View itemView ) {
        super( itemView );

        if ( itemView == null ) {
            Intrinsics.checkParameterIsNotNull( itemView, "itemView" );
            throw null;
        }
    }

    /**
     * These static bridges are used by the anonymous click listener and only delegate to the
     * instance launchers.
     */
    public static final void launchConversationFor( ConversationViewHolder receiver, Context context, String idanno ) {
        receiver.launchConversation( context, idanno );
    }

    // Default-argument bridge: bit 2 of mask means "networkMessage" was not given.
    public static void bind( ConversationViewHolder conversationViewHolder, ChatMessage m, boolean networkMessage, int mask ) {
        // Example: mask 2 makes networkMessage false, so a click opens ConversationClient, while
        // mask 0 keeps the flag passed in.
        if ( ( mask & 2 ) != 0 ) {
            networkMessage = false;
        }

        conversationViewHolder.bind( m, networkMessage );
    }

    public static final void launchAnnonceFor( ConversationViewHolder receiver, Context context, String idanno ) {
        receiver.launchAnnonce( context, idanno );
    }
}
