/*
 * Robolectric tests of the launcher activity Principale. They cover the timed splash and the
 * hand-off to sign-in for a signed-out user, the options menu routes, and the Discuter button that
 * starts a conversation on an ad. The local launch builds Principale from the package's launch
 * intent, and AD is the validated ad that MessageScreensTest reuses.
 */
package com.sollatro.mira;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;

import app.ads.messages.model.Annonce;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrincipaleTest extends Screens {

    /**
     * Its owner o1 differs from the signed-in u1, so Discuter writes copies on both the client
     * side and the owner side.
     */
    static final Annonce AD = new Annonce("bob", "Vends guitare", "2026-12-01", "o1", "a1", true, "FR", "0612345678", "bob@example.com", 0);

    private Principale launch() {
        // Built from the package's real launch intent instead of Screens.launch, so no
        // EXTRA_MESSAGE is set.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Principale.class, launch).setup().get();
    }

    @Test
    public void signedOutSplashEndsInSignInThenTheValidatedAdsShow() {
        FirebaseAuth.getInstance().signOut();
        put("annoncesvalides/a1", AD);
        Principale main = launch();
        ImageView splash = main.findViewById(R.id.impla);
        TypedArray images = main.getResources().obtainTypedArray(R.array.imagesplashs);
        ShadowLooper looper = shadowOf(main.getMainLooper());
        // Each 790 ms of looper time must move the splash to the next entry of imagesplashs while
        // the image stays visible; after five steps it is gone.
        for (int step = 0; step < 5; step++) {
            assertEquals(View.VISIBLE, splash.getVisibility());
            assertEquals(images.getResourceId(step, 0), shadowOf(splash.getDrawable()).getCreatedFromResId());
            looper.idleFor(Duration.ofMillis(790));
        }
        assertEquals(View.GONE, splash.getVisibility());
        // Signed out, the splash ends by starting the sign-in flow for a result with request code
        // 9001, and the ad list is still empty.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(KickoffActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(9001, signIn.requestCode);
        assertTrue(rows(main.getWindow().getDecorView(), R.id.rcvListMessage).isEmpty());

        // Signing in, then returning RESULT_OK for that request, fills the list with the validated
        // ad, so the list appears only after sign-in succeeds.
        FirebaseAuth.getInstance().signIn(USER, EMAIL);
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("2026-12-01", "bob@example.com", "0612345678", "bob", "Discuter"),
                texts(rows(main.getWindow().getDecorView(), R.id.rcvListMessage).get(0)));
    }

    @Test
    public void menuItemsOpenTheirScreensWithTheExtraZero() {
        Principale main = launch();
        // The five items map in order to five screens, and each is opened with the extra "0".
        int[] items = {R.id.mmira, R.id.mmesannonces, R.id.mmesmessages, R.id.miraplus, R.id.mcontact};
        Class<?>[] screens = {Musika.class, Mesannonces.class, MesMessages.class, Musikaplus.class, AdminChat.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            Intent opened = nextStarted(main);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals("0", opened.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        }
        // The privacy item opens the R.string.lienpol URI with ACTION_VIEW, and no other start
        // follows it.
        assertTrue(shadowOf(main).clickMenuItem(R.id.mprivacy));
        Intent privacy = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(main.getString(R.string.lienpol)), privacy.getData());
        assertNull(nextStarted(main));
    }

    @Test
    public void discuterWritesTheSixCopiesOnceThenOnlyOpensTheConversation() {
        put("annoncesvalides/a1", AD);
        Principale main = launch();
        // Four seconds cover the 5 × 790 ms splash, so the list is bound before its row is read.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View button = rows(main.getWindow().getDecorView(), R.id.rcvListMessage).get(0).findViewById(R.id.btndiscuter);

        button.performClick();
        Intent opened = nextStarted(main);
        assertEquals(ConversationAnnonces.class.getName(), opened.getComponent().getClassName());
        assertEquals("a1", opened.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        // The first click writes one new message under six nodes with the same key: the client
        // side for u1 and ad a1, and the inbox side, including owner o1's copy.
        String key = read("clientmessages").getValue(java.util.Map.class).keySet().iterator().next().toString();
        for (String path : new String[]{"clientmessages/", "user-clientmessages/u1/", "annonce-user-clientmessages/a1/u1/",
                "annonce-clientmessages/a1/", "inboxmessages/", "user-inboxmessages/o1/"}) {
            assertTrue(path, read(path + key).exists());
        }

        // A second click only opens the conversation again; clientmessages still holds a single
        // record.
        button.performClick();
        assertEquals("a1", nextStarted(main).getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertEquals(1, read("clientmessages").getValue(java.util.Map.class).size());
    }
}
