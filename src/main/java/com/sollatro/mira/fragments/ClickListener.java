/*
 * Click handler for the send button that sends whatever is typed in the fragment's text field and
 * then empties the field, so the next message starts from a blank input.
 */
package com.sollatro.mira.fragments;

import android.view.View;
import android.widget.EditText;

import app.country.ViewIds;

public final class ClickListener implements View.OnClickListener {
    public final ConversationClientFragment fragment;

    public ClickListener(ConversationClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ConversationClientFragment.sendMessage(this.fragment);
        EditText sentText = (EditText) this.fragment.findCachedView(ViewIds.edtSentText);
        if (sentText != null) {
            sentText.setText("");
        }

    }
}
