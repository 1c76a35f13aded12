/*
 * Row holder for ads whose only behaviour is opening the MessagesAnnonces screen for an ad id,
 * reached from AdClickListener through the static launchMessagesFor.
 */
package app.ads.messages;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

import app.feed.FeedFragment.ItemHolder;

import com.sollatro.mira.MessagesAnnonces;

import kotlin.jvm.internal.Intrinsics;

public final class AdViewHolder extends ItemHolder {

    public final void launchMessages( Context context, String idanno ) {
        // The id travels under the AlarmClock.EXTRA_MESSAGE key. Any failure to start the activity
        // is swallowed, so the tap does nothing.
        try {
            Intent i = new Intent( context,
                    MessagesAnnonces.class );
            i.putExtra( AlarmClock.EXTRA_MESSAGE, idanno );
            context.startActivity( i );
        } catch ( Throwable ignored ) {
        }
    }

    public AdViewHolder( final View itemView ) {
        super( itemView );
        if ( itemView == null ) {
            Intrinsics.checkParameterIsNotNull( itemView, "itemView" );
            throw null;
        }
    }

    public static final void launchMessagesFor( AdViewHolder receiver, Context context, String idanno ) {
        receiver.launchMessages( context, idanno );
    }

}
