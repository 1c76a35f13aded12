/*
 * Runs a full-screen screen that shows a splash image sequence in one ImageView and lists Annonce
 * records read from the "annoncesvalides" database location, ordered by key, in a RecyclerView.
 * onCreate builds the key-ordered query, the snapshot array and the adapter, then shows splash
 * image 0 and schedules SplashStart; the showSplashStep methods each show the image whose index
 * matches their number and schedule the next runnable. handleAuthState either launches the
 * FirebaseUI email sign-in flow with request code 9001 or, for a signed-in user, starts the
 * adapter listening, and onActivityResult calls it again when that code returns. The adapter field
 * must therefore be set by onCreate before handleAuthState runs with a user. Views are looked up
 * through findViewCached, which shares the viewCache map across all these methods.
 */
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.messages.AdContactViewHolder;
import app.ads.messages.model.Annonce;
import app.country.SplashStart;
import app.country.SplashStep1;
import app.country.SplashStep2;
import app.country.SplashStep3;
import app.country.SplashStep4;
import app.country.ViewIds;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.util.Preconditions;
import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.KeyIndex;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.PriorityIndex;
import com.google.firebase.database.snapshot.PriorityUtilities;
import com.google.firebase.database.snapshot.StringNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class Principale extends AppCompatActivity {

    /**
     * Obtained in the constructor, so the default FirebaseApp must already be initialized when the
     * activity is instantiated.
     */
    public final DatabaseReference annonceRef;
    /**
     * Kept so that onStop can remove the same listener instance that onCreate registered.
     */
    public ChildEventListener listener;
    /**
     * Created in onCreate; null until then, and handleAuthState dereferences it for a signed-in
     * user.
     */
    public FirebaseRecyclerAdapter< Annonce, AdContactViewHolder> adapter;

    public Principale() {
        annonceRef = FirebaseDatabase.getInstance().getReference("annoncesvalides");
    }

    // Splash steps: each one shows one splash image and posts a runnable after 790 ms
    public static final void showSplashStep4(final Principale principale) {
        // new Handler() binds to the calling thread's Looper, so these steps must run on the main
        // thread; step 4 shows drawable index 4 of imagesplashs.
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

    @Override public  void onActivityResult(final int requestCode,final int resultCode,final Intent data){

        // 9001 is the code passed to startActivityForResult in handleAuthState; resultCode is
        // ignored, so a cancelled sign-in leaves the user null and the sign-in flow is launched
        // again.
        if(requestCode == 9001)

            handleAuthState(FirebaseAuth.getInstance().getCurrentUser())
        ;

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principale);

        final ActionBar actionBar = getSupportActionBar(); if(actionBar!=null) actionBar.hide();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Items are laid out top to bottom; setReverseLayout(false) matches the constructor's
        // third argument.
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        manager.setReverseLayout(false);
        final RecyclerView rcvListMessage = (RecyclerView) findViewCached(ViewIds.rcvListMessage);
        if (rcvListMessage != null) {
            // Declares that adapter changes do not change the RecyclerView's own size, letting it
            // skip a full relayout on updates.
            rcvListMessage.setHasFixedSize(true);
            rcvListMessage.setLayoutManager(manager);
        }

        // Registers the child listener on the reference
        final AnnonceListener childListener = new AnnonceListener();
        annonceRef.addChildEventListener(childListener);
        listener = childListener;

        // Orders the reference by key, with the validity checks on the query bounds
        final Query query = annonceRef;
        if (query.orderByCalled) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        final QueryParams params = query.params.copy();
        params.index = KeyIndex.getInstance();
        if (params.index.equals(KeyIndex.getInstance())) {
            if (params.hasStart()) {
                final Node startValue = params.getIndexStartValue();
                if (!Objects.equals(params.getIndexStartName(), ChildKey.getMinName()) || !(startValue instanceof StringNode)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
            if (params.hasEnd()) {
                final Node endValue = params.getIndexEndValue();
                if (!params.getIndexEndName().equals(ChildKey.getMaxName()) || !(endValue instanceof StringNode)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
        } else if (params.index.equals(PriorityIndex.getInstance()) && (params.hasStart() && !PriorityUtilities.isValidPriority(params.getIndexStartValue()) || params.hasEnd() && !PriorityUtilities.isValidPriority(params.getIndexEndValue()))) {
            throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), endAt(), or equalTo() must be valid priorities.");
        }
        // The final true marks the new query as ordered, so a later ordering call on it fails the
        // check above.
        final Query orderedQuery = new Query(query.repo, query.path, params, true);

        // The parser maps each child snapshot to an Annonce by its class, and the array keeps
        // those snapshots in key order once listening starts.
        final ClassSnapshotParser<Annonce> parser = new ClassSnapshotParser<>(Annonce.class);
        final FirebaseArray<Annonce> snapshots = new FirebaseArray<>(orderedQuery, parser);
        final FirebaseRecyclerOptions<Annonce> options = new FirebaseRecyclerOptions<>(snapshots, null, null);

        // Nothing here starts the adapter; it stays empty until handleAuthState calls
        // startListening and stops in onDestroy.
        adapter = new FirebaseRecyclerAdapter<Annonce, AdContactViewHolder>(options){

            @Override public AdContactViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
                // attachToRoot is false because the RecyclerView attaches item views itself.
                return new AdContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemannonce, parent, false));

            }

            @Override public void onBindViewHolder(final AdContactViewHolder holder, final int position, final Annonce annonce) {

                // Binds with the holder's default value for the flag
                AdContactViewHolder.bind(holder, annonce, false, 2);} @Override public void onChildChanged(final ChangeEventType type, final DataSnapshot snapshot,
                                                                   final int newIndex, final int oldIndex) {
                // The adapter is updated first, then the list scrolls to the event's new index so
                // that an added or moved item comes into view.
                super.onChildChanged(type, snapshot, newIndex, oldIndex);
                final RecyclerView list = (RecyclerView) Principale.this.findViewCached(ViewIds.rcvListMessage);
                if (list != null) list.scrollToPosition(newIndex);
            }
        };


        // Skipped if the layout has no list view, in which case items load but are never shown.
        if (rcvListMessage != null) rcvListMessage.setAdapter(adapter);

        for (final View v: new View[]{findViewCached(ViewIds.impla)}) if(v != null) v.setVisibility(View.VISIBLE);

        final ImageView[] vs = new ImageView[]{(ImageView) findViewCached(ViewIds.impla)};
        // Index 0 of imagesplashs is the start image; steps 1 to 4 show indices 1 to 4.
        showSplashImage(0, vs);
        new Handler().postDelayed(new SplashStart(this), 790L);


    }

    /**
     * Returning true makes the inflated accueil menu visible.
     */
    @Override public boolean onCreateOptionsMenu(final Menu menu) { getMenuInflater().inflate(R.menu.accueil, menu);
        return true; }

    @Override public boolean onOptionsItemSelected(final MenuItem item) { int id = item.getItemId();

        Intent acceuil = null;

        // Each matched branch sets acceuil; the privacy item and unknown ids return before it is
        // used, so it is non-null at the putExtra call.
        if (id == R.id.mmira) { acceuil = new Intent(this, Musika.class); }

        else if (id == R.id.mmesannonces) { acceuil = new Intent(this, Mesannonces.class); }

        else if (id == R.id.mmesmessages){ acceuil = new Intent(this, MesMessages.class); }

        else if (id == R.id.miraplus) { acceuil = new Intent(this, Musikaplus.class); }

        else if (id == R.id.mcontact) { acceuil = new Intent(this, AdminChat.class); }

        else if(id == R.id.mprivacy) {
            final String nlpol = getString(R.string.lienpol);
            // Any failure to open the policy link, such as no app able to handle ACTION_VIEW, is
            // swallowed and the item still counts as handled.
            try{ startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nlpol)));}catch (final Throwable ignored){}
            return true; } else return super.onOptionsItemSelected(item);

        acceuil.putExtra(AlarmClock.EXTRA_MESSAGE, "0");
        startActivity(acceuil); return true; }

    /**
     * Sets the builder's fields directly instead of calling its setters, then builds the same
     * FlowParameters the builder would and launches KickoffActivity.
     */
    public final void handleAuthState(final FirebaseUser user) { if(user == null) {
        final AuthUI authUi = AuthUI.getInstance();
        final AuthUI.SignInIntentBuilder signInIntentBuilder = authUi.createSignInIntentBuilder();

        // Turns on saved-credential and hint support for the sign-in flow.
        signInIntentBuilder.mEnableCredentials=true; signInIntentBuilder.mEnableHints=true;

        final List<AuthUI.IdpConfig> idpConfigs = Arrays.asList(new AuthUI.IdpConfig.EmailBuilder().build());
        Preconditions.checkNotNull(idpConfigs, "idpConfigs cannot be null");
        // Keeps the library rule that guest sign-in cannot be the only provider.
        if (idpConfigs.size() == 1 && idpConfigs.get(0).getProviderId().equals("anonymous")) {
            throw new IllegalStateException("Sign in as guest cannot be the only sign in method. In this case, sign the user in anonymously your self; no UI is needed.");
        }

        // Providers are replaced, not appended; adding the same config twice throws.
        signInIntentBuilder.mProviders.clear();
        for (final AuthUI.IdpConfig idpConfig : idpConfigs) {
            if (signInIntentBuilder.mProviders.contains(idpConfig)) {
                throw new IllegalArgumentException("Each provider can only be set once. " + idpConfig.getProviderId() + " was set twice.");
            }
            signInIntentBuilder.mProviders.add(idpConfig);
        }
        signInIntentBuilder.mLogo = R.mipmap.ic_launcher;
        // Falls back to email sign-in when the provider list ends up empty.
        if (signInIntentBuilder.mProviders.isEmpty()) {
            signInIntentBuilder.mProviders.add(new AuthUI.IdpConfig.EmailBuilder().build());
        }

        final FirebaseApp app = authUi.mApp;
        // Both checks fail if the FirebaseApp was deleted before its context and name are read.
        app.checkNotDeleted();
        final Context context = app.applicationContext;
        app.checkNotDeleted();
        final String appName = app.name;
        final Intent signInIntent = KickoffActivity.createIntent(context, new FlowParameters(appName, signInIntentBuilder.mProviders,
                signInIntentBuilder.mTheme, signInIntentBuilder.mLogo, signInIntentBuilder.mTosUrl, signInIntentBuilder.mPrivacyPolicyUrl,
                signInIntentBuilder.mEnableCredentials, signInIntentBuilder.mEnableHints, signInIntentBuilder.mEnableAnonymousUpgrade, signInIntentBuilder.mAlwaysShowProviderChoice,
                signInIntentBuilder.mLockOrientation, signInIntentBuilder.mEmailLink));

        // With a signed-in user the list starts receiving data; the sign-in path returns through
        // onActivityResult with code 9001.
        startActivityForResult(signInIntent, 9001); }else adapter.startListening();}

//HelpersFonctions

    public final FirebaseUser getCurrentUser(){  return FirebaseAuth.getInstance().getCurrentUser(); }

    public final void showSplashImage(final int animI, final ImageView... imags) {
        for(final ImageView im:imags){
            // The typed array is obtained and recycled once per view, so each iteration releases
            // its own copy.
            final TypedArray timg = im.getResources().obtainTypedArray(R.array.imagesplashs); final Resources res = im.getResources();
            // The minimum size is set to the full display size in pixels so the splash covers the
            // screen.
            im.setMinimumHeight(res.getDisplayMetrics().heightPixels); im.setMinimumWidth(res.getDisplayMetrics().widthPixels);
            im.setVisibility(View.VISIBLE);
            im.setPadding(0, 0, 0, 0);
            im.setImageDrawable(timg.getDrawable(animI));
            timg.recycle();
        }
    }

    /**
     * GONE removes the views from layout as well as hiding them; null entries are skipped.
     */
    public final void hideViews(final View... vs)  { for (final View v: vs ) if (v != null) v.setVisibility(View.GONE);}

    /**
     * The map is created lazily on first lookup.
     */
    public  View  findViewCached(final int id) { if (viewCache == null) viewCache = new HashMap<>();

        View view = (View)viewCache.get(id);

        // A miss stores null, but the next get also returns null, so ids that are not found are
        // looked up again on every call.
        if (view == null) { view = findViewById(id); viewCache.put(id, view); } return view; }

    /**
     * Raw map from integer view id to View, filled only by findViewCached.
     */
    public HashMap viewCache;

    /**
     * Closes this screen instead of going to any previous step such as the splash.
     */
    @Override public void onBackPressed(){ finish(); }

    /**
     * Only the AnnonceListener is removed here; the adapter keeps listening until onDestroy, and
     * any exception from the removal is ignored.
     */
    @Override public void onStop() { super.onStop(); try{ annonceRef.removeEventListener(listener); }catch (final Throwable ignored) {}
    }

    /** The list, started once after the splash, stops listening when the screen is gone. */
    @Override public void onDestroy() { super.onDestroy(); if (adapter != null) adapter.stopListening(); }
}
