/*
 * Click handler for an ad row. On click it takes the context from the row's view and opens the
 * messages screen for the ad's id through AdViewHolder.launchMessagesFor.
 */
package app.ads.messages;

import android.content.Context;
import android.view.View;

import app.ads.messages.model.Annonce;

import kotlin.jvm.internal.Intrinsics;

public final class AdClickListener implements View.OnClickListener {
    public AdClickListener( final AdViewHolder holder, final Annonce item ) {
        this.holder = holder;
        this.item = item;
    }

    @Override public final void onClick( final View view ) {

        final AdViewHolder viewHolder = this.holder;
        View holderView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull( holderView, "itemView" );
        Context context = holderView.getContext();
        Intrinsics.checkExpressionValueIsNotNull( context, "itemView.context" );
        String id = this.item.id;
        // A null ad id throws NullPointerException from the click, so nothing is launched.
        if ( id == null ) {
            Intrinsics.throwNpe();
            throw null;
        }
        AdViewHolder.launchMessagesFor( viewHolder, context, id );

    }

    public final AdViewHolder holder;

    public final Annonce item;

}
