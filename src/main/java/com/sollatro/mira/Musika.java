/*
 * Activity that inflates the activity_musika layout on creation and adds no behavior of its own.
 */
package com.sollatro.mira;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class Musika extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musika);
    }
}
