package com.sollatro.mira.fragments;

import c.c.c.k.a_2;
import c.c.c.k.b_2;
import c.c.c.k.c_2;

/**
 * Child listener for the user's annonces that ignores every callback.
 */
public final class AnnonceEventListener implements a_2 {
    /**
     * The bodies are empty on purpose. The instance exists only so MusikaplusFragment.n0 can
     * detach it.
     */
    @Override
    public void a(c_2 error) {
    }

    @Override
    public void b(b_2 snapshot, String key) {
    }

    @Override
    public void c(b_2 snapshot, String key) {
    }

    @Override
    public void a(b_2 snapshot) {
    }

    @Override
    public void a(b_2 snapshot, String key) {
    }
}
