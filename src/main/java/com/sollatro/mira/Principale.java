package com.sollatro.mira;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l;

import c.c.a.a.c.l.q;
import c.c.c.i.s;
import c.c.c.k.a_2;
import c.c.c.k.b_2;
import c.c.c.k.f;
import c.c.c.k.i;
import c.c.c.k.n;
import c.c.c.k.u.x0.j;
import c.c.c.k.w.p;
import c.c.c.k.w.r;
import app.country.SplashStep1;
import app.country.SplashStep2;
import app.country.SplashStep3;
import app.country.SplashStep4;
import app.country.SplashStart;
import app.country.ViewIds;
import app.ads.messages.model.Annonce;
import app.ads.messages.AdContactViewHolder;

import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.List;

/**
 * Screen listing entries under "annoncesvalides", showing a splash image sequence over the list,
 * and sending signed-out users to sign-in.
 */
public final class Principale extends l {

    public final f annonceRef;
    public a_2 listener;
    public FirebaseRecyclerAdapter< Annonce, AdContactViewHolder> adapter;

    public Principale() {
        // Fixed at construction, so the listener, the ordered query and onStop's removal all
        // target the same "annoncesvalides" node.
        annonceRef = i.c().a("annoncesvalides");
    }

    // Splash steps: each one shows one splash image and posts a runnable after 790 ms
    public static final void showSplashStep4(final Principale principale) {
        final ImageView[] vs = new ImageView[]{(ImageView) principale.findViewCached(ViewIds.impla)};
        principale.showSplashImage(4, vs);
        new Handler().postDelayed(new SplashStep4(principale), 790L);
    }

    public static final void showSplashStep1(final Principale principale) {
        final ImageView[] vs = new ImageView[]{(ImageView) principale.findViewCached(ViewIds.impla)};
        principale.showSplashImage(1, vs);
        new Handler().postDelayed(new SplashStep1(principale), 790L);
    }

    public static final void showSplashStep3(final Principale principale) {
        final ImageView[] vs = new ImageView[]{(ImageView) principale.findViewCached(ViewIds.impla)};
        principale.showSplashImage(3, vs);
        new Handler().postDelayed(new SplashStep3(principale), 790L);
    }

    public static final void showSplashStep2(final Principale principale) {
        final ImageView[] vs = new ImageView[]{(ImageView) principale.findViewCached(ViewIds.impla)};
        principale.showSplashImage(2, vs);
        new Handler().postDelayed(new SplashStep2(principale), 790L);
    }

    @Override public  void onActivityResult(final int reque,final int res,final Intent in){

        // 9001 matches the request code in handleAuthState; the user is re-checked, so a
        // still-signed-out user is sent back to sign-in and a signed-in one starts the adapter.
        if(reque == 9001)

            handleAuthState(FirebaseAuth.getInstance().a())
        ;

        super.onActivityResult(reque, res, in);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principale);

        final b.b.k.a_2 Actionbar =p(); if(Actionbar!=null) Actionbar.d();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The system clears the navigation-hiding flag on the first touch, so these flags hold
        // only until the user interacts.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN);

        final LinearLayoutManager manager = new LinearLayoutManager(1, false);
        manager.a(false);
        final RecyclerView rcvListMessage = (RecyclerView) findViewCached(ViewIds.rcvListMessage);
        if (rcvListMessage != null) {
            // Item changes do not change the list's own size, so they need no re-layout of the
            // parent.
            rcvListMessage.setHasFixedSize(true);
            rcvListMessage.setLayoutManager(manager);
        }

        // Registers the child listener on the reference
        final AnnonceListener childListener = new AnnonceListener();
        annonceRef.a(new c.c.c.k.u.b_2(annonceRef.a, childListener, annonceRef.a()));
        // Kept so onStop can remove the same listener object.
        listener = childListener;

        // Orders the reference by key, with the validity checks on the query bounds
        final n query = annonceRef;
        if (query.d) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        final j params = query.c_4.a();
        params.g_3 = c.c.c.k.w.j.c_4;
        if (params.g_3.equals(c.c.c.k.w.j.c_4)) {
            // With key ordering, a start bound must be a one-argument string value; anything else
            // throws before the query is built.
            if (params.i()) {
                final c.c.c.k.w.n startValue = params.e();
                if (!q.b(params.d(), c.c.c.k.w.b_2.d) || !(startValue instanceof r)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
            if (params.g()) {
                final c.c.c.k.w.n endValue = params.c();
                if (!params.b().equals(c.c.c.k.w.b_2.e) || !(endValue instanceof r)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
        } else if (params.g_3.equals(p.c_4) && (params.i() && !q.a(params.e()) || params.g() && !q.a(params.c()))) {
            throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), endAt(), or equalTo() must be valid priorities.");
        }
        // Passing true marks the new query as ordered, so ordering it again hits the check above.
        final n orderedQuery = new n(query.a, query.b, params, true);

        final c.b.a.c.b_2 parser = new c.b.a.c.b_2<>(Annonce.class);
        final c.b.a.c.d_2 snapshots = new c.b.a.c.d_2<>(orderedQuery, parser);
        final c.b.a.c.e options = new c.b.a.c.e<>(snapshots, null, null);

        // Idle until startListening in handleAuthState, so the list fills only once a user is
        // signed in.
        adapter = new FirebaseRecyclerAdapter<Annonce, AdContactViewHolder>(options){

            @Override public AdContactViewHolder b(final ViewGroup parent, final int viewType) {
                // attachToRoot must stay false; the list attaches the row itself, and attaching
                // here too would give the view two parents.
                return new AdContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemannonce, parent, false));

            }

            @Override public void a(final AdContactViewHolder holder, final int position, final Annonce annonce) {

                // Binds with the holder's default value for the flag
                AdContactViewHolder.bind(holder, annonce, false, 2);} @Override public void a(final c.b.a.b.d_2 type, final b_2 snapshot,
                                                                   final int newIndex, final int oldIndex) {
                // The base handling runs first so the row exists before the list scrolls to the
                // reported position.
                super.a(type, snapshot, newIndex, oldIndex);
                final RecyclerView list = (RecyclerView) Principale.this.findViewCached(ViewIds.rcvListMessage);
                if (list != null) list.scrollToPosition(newIndex);
            }
        };


        if (rcvListMessage != null) rcvListMessage.setAdapter(adapter);

        for (final View v: new View[]{findViewCached(ViewIds.impla)}) if(v != null) v.setVisibility(View.VISIBLE);

        final ImageView[] vs = new ImageView[]{(ImageView) findViewCached(ViewIds.impla)};
        showSplashImage(0, vs);
        // Step 0 shows here; SplashStart continues after 790 ms and each later step shows its own
        // index, 1 to 4.
        new Handler().postDelayed(new SplashStart(this), 790L);


    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) { getMenuInflater().inflate(R.menu.accueil, menu);
        return true; }

    @Override public boolean onOptionsItemSelected(final MenuItem item) { int id = item.getItemId();

        // Stays null only on branches that return early, so putExtra below always has a target.
        Intent acceuil = null;

        if (id == R.id.mmira) { acceuil = new Intent(this, Musika.class); }

        else if (id == R.id.mmesannonces) { acceuil = new Intent(this, Mesannonces.class); }

        else if (id == R.id.mmesmessages){ acceuil = new Intent(this, MesMessages.class); }

        else if (id == R.id.miraplus) { acceuil = new Intent(this, Musikaplus.class); }

        else if (id == R.id.mcontact) { acceuil = new Intent(this, AdminChat.class); }

        else if(id == R.id.mprivacy) {
            final String nlpol = getString(R.string.lienpol);
            // With no app able to open the link, starting it throws; that is swallowed so the tap
            // does nothing instead of crashing.
            try{ startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nlpol)));}catch (final Throwable ignored){}
            return true; } else return super.onOptionsItemSelected(item);

        acceuil.putExtra(AlarmClock.EXTRA_MESSAGE, "0");
        startActivity(acceuil); return true; }

    /**
     * Null user: builds and launches sign-in with request code 9001. Signed-in user: starts the
     * adapter.
     */
    public final void handleAuthState(final s user) { if(user == null) {
        final c.b.a.a.c_2 authUi = c.b.a.a.c_2.c();
        final c.b.a.a.c_2.c_3 signInIntentBuilder = authUi.a();

        signInIntentBuilder.g=true; signInIntentBuilder.h=true;

        final List idpConfigs = q.d(new c.b.a.a.c_2.b_2.c_3().a());
        a.a.a.a.a_2.a(idpConfigs, "idpConfigs cannot be null", new Object[0]);
        if (idpConfigs.size() == 1 && ((c.b.a.a.c_2.b_2) idpConfigs.get(0)).c_4.equals("anonymous")) {
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
        }

        // Cleared first so the duplicate check sees only this call's configs; a provider listed
        // twice throws.
        signInIntentBuilder.a.clear();
        for (final c.b.a.a.c_2.b_2 idpConfig : (List<c.b.a.a.c_2.b_2>) idpConfigs) {
            if (signInIntentBuilder.a.contains(idpConfig)) {
                throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.c_4 + " was set twice.");
            }
            signInIntentBuilder.a.add(idpConfig);
        }
        signInIntentBuilder.b = R.mipmap.ic_launcher;
        // Guarantees at least one provider config reaches the sign-in intent.
        if (signInIntentBuilder.a.isEmpty()) {
            signInIntentBuilder.a.add(new c.b.a.a.c_2.b_2.c_3().a());
        }

        final c.c.c.c_2 app = authUi.a_5;
        app.a();
        final Context context = app.a;
        app.a();
        final String appName = app.b;
        final Intent signInIntent = KickoffActivity.a(context, new c.b.a.a.q.a.b_2(appName, signInIntentBuilder.a,
                signInIntentBuilder.c_4, signInIntentBuilder.b, signInIntentBuilder.d, signInIntentBuilder.e,
                signInIntentBuilder.g, signInIntentBuilder.h, signInIntentBuilder.l, signInIntentBuilder.f,
                signInIntentBuilder.k, signInIntentBuilder.i));

        startActivityForResult(signInIntent, 9001); }else adapter.startListening();}

//HelpersFonctions

    public final s getCurrentUser(){  return FirebaseAuth.getInstance().a(); }

    /**
     * animI indexes R.array.imagesplashs; the steps use 0 to 4, so the array needs at least 5
     * entries. Minimum size is the screen in pixels, e.g. 1080 x 2340, so the image covers the
     * display.
     */
    public final void showSplashImage(final int animI, final ImageView... imags) {
        for(final ImageView im:imags){
            final TypedArray timg = im.getResources().obtainTypedArray(R.array.imagesplashs); final Resources res = im.getResources();
            im.setMinimumHeight(res.getDisplayMetrics().heightPixels); im.setMinimumWidth(res.getDisplayMetrics().widthPixels);
            im.setVisibility(View.VISIBLE);
            im.setPadding(0, 0, 0, 0);
            im.setImageDrawable(timg.getDrawable(animI));
            // Recycled after each read, so the array is obtained again for every image.
            timg.recycle();
        }
    }

    /**
     * GONE also frees the layout space; null entries are skipped.
     */
    public final void hideViews(final View... vs)  { for (final View v: vs ) if (v != null) v.setVisibility(View.GONE);}

    public  View  findViewCached(final int id) { if (viewCache == null) viewCache = new HashMap<>();

        View view = (View)viewCache.get(id);

        // A null result is cached too, but get then returns null again, so a missing id is looked
        // up on every call.
        if (view == null) { view = findViewById(id); viewCache.put(id, view); } return view; }

    public HashMap viewCache;

    @Override public void onBackPressed(){ finish(); }

    /**
     * Exceptions are ignored so removal can never make stopping fail.
     */
    @Override public void onStop() { super.onStop(); try{ annonceRef.a(listener); }catch (final Throwable ignored) {}
    }

    /** The list, started once after the splash, stops listening when the screen is gone. */
    @Override public void onDestroy() { super.onDestroy(); if (adapter != null) adapter.stopListening(); }
}
