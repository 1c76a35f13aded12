package com.sollatro.mira;

import android.view.View;

import b.b.k.l;

import c.c.c.i.s;
import c.c.c.k.f;
import c.c.c.k.i;

import com.google.firebase.auth.FirebaseAuth;

import app.collections.e;

/*
 * Cette class permet de realiser des methodes specifiques qui puissent servire a plusieurs
 * autres class.
 */
public class BaseActivity extends l {

    /**
     * Cette methode permet de cacher plusieurs views, pour les afficher il faudrait utiliser la
     * methode {@link BaseActivity#showViews(View[])}.
     *
     * @param arg Permet de recuperer les views a cacher.
     */
    public final void hideViews(View... arg)  {

        // A null array ends in an exception, while null entries inside it are skipped. Callers may
        // pass views that a lookup did not find.
        if (arg == null) {
            e.a("arg");
            throw null;
        }

        for(View view : arg){
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }

    /**
     * Cette methode permet de realiser de rendre visible la view sans avoir besoin d'utiliser
     * {@link View#setVisibility(int)} et d'y mettre {@link View#VISIBLE}
     *
     * @param arg Represenent les views a rendre visible.
     */
    public final void showViews(View... arg)  {

        // Same rule as hideViews: a null array throws, and null entries are skipped without error.
        if (arg == null) {
            e.a("arg");
            throw null;
        }

        for(View view : arg){
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cette methode permet de retourner la reference de la Database realtime
     *
     * @return Retourne la reference racine de la Database realtime
     */
    public final f getDatabaseReference()  {
        // A new reference is fetched on every call; nothing is cached in this class.
        i database = i.c();
        e.a(database, "FirebaseDatabase.getInstance()");
        f ref = database.b();
        e.a(ref, "FirebaseDatabase.getInstance().reference");
        return ref;
    }

    /**
     * Cette methode permet de retourner l'utilisateur actuellement connecter
     *
     * @return Retourne l'utilisateur actuellement connecter
     */
    public final s getCurrentUser()  {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        e.a(auth, "FirebaseAuth.getInstance()");
        s user = auth.a();
        // A null from auth.a() is never returned; it ends in an exception. Callers get a user or a
        // throw, so they must only run when a user is present.
        if (user == null) {
            e.a();
            throw null;
        }
        e.a(user, "FirebaseAuth.getInstance().currentUser!!");
        return user;
    }
}
