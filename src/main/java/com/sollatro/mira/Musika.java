package com.sollatro.mira;

import android.os.Bundle;

import b.b.k.l;

/**
 * Only inflates activity_musika; it keeps no state and reads no intent extras.
 */
public final class Musika extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musika);
    }
}
