package com.sollatro.mira;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

/*
 * Cette class permet de realiser des methodes specifiques qui puissent servire a plusieurs
 * autres class.
 */
public class BaseActivity extends AppCompatActivity {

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
            Intrinsics.checkNotNullParameter(arg, "arg");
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
            Intrinsics.checkNotNullParameter(arg, "arg");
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
    public final DatabaseReference getDatabaseReference()  {
        // A new reference is fetched on every call; nothing is cached in this class.
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkNotNullExpressionValue(database, "FirebaseDatabase.getInstance()");
        DatabaseReference ref = database.getReference();
        Intrinsics.checkNotNullExpressionValue(ref, "FirebaseDatabase.getInstance().reference");
        return ref;
    }

    /**
     * Cette methode permet de retourner l'utilisateur actuellement connecter
     *
     * @return Retourne l'utilisateur actuellement connecter
     */
    public final FirebaseUser getCurrentUser()  {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
        FirebaseUser user = auth.getCurrentUser();
        // A null from auth.getCurrentUser() is never returned; it ends in an exception. Callers get a user or a
        // throw, so they must only run when a user is present.
        if (user == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(user, "FirebaseAuth.getInstance().currentUser!!");
        return user;
    }
}
