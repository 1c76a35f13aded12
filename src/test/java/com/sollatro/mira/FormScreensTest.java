/*
 * Robolectric tests of the screens with a text field and send button, and of the ad lists. Each
 * test seeds the database with put, starts a screen through Screens.start with its extra, then
 * reads back list rows with rows and texts and stored records with read. The tests cover the admin
 * chat's newest-twenty listing and its double write, the validated-ad list, posting an ad with a
 * country picked from the spinner, the empty-field guard, rows bound from partial records, and
 * lists that empty on stop and fill once on restart.
 */
package com.sollatro.mira;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.messages.model.Annonce;
import app.ads.messages.model.ChatMessage;
import app.country.Countries;
import app.country.models.Country;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FormScreensTest extends Screens {

    /**
     * Fills edtSentText and clicks btnSend; the empty-field test relies on all four screens using
     * these same ids.
     */
    private static void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.edtSentText)).setText(text);
        screen.findViewById(R.id.btnSend).performClick();
    }

    /**
     * Returns the first key under path; callers use it only where exactly one record was just
     * written there, such as a fresh push key.
     */
    private static String onlyKey(String path) {
        return read(path).getValue(Map.class).keySet().iterator().next().toString();
    }

    /**
     * Reads every node of NODES as plain objects, so two calls can be compared with equals to show
     * that nothing was written in between.
     */
    private static Map<String, Object> database() {
        Map<String, Object> all = new HashMap<>();
        for (String node : NODES) all.put(node, read(node).getValue(Object.class));
        return all;
    }

    @Test
    public void adminChatListsTheNewestTwentyAndSendsBothCopies() {
        // Writes 21 messages, m00 to m20, for user u1; zero-padding keeps the keys in text order,
        // so m00 sorts first.
        for (int i = 0; i <= 20; i++) {
            String n = String.format("%02d", i);
            put("user-adminmessages/u1/m" + n, new ChatMessage("alice", "msg" + n, "t" + n, USER, null, false, false, null, null));
        }
        AdminChat screen = start(AdminChat.class, "0");
        List<View> rows = rows(screen.findViewById(R.id.fragment), R.id.rcvListMessage);
        // The list holds 20 rows, from m01 to m20, so m00 is the one dropped and the screen keeps
        // the last twenty by key order.
        assertEquals(20, rows.size());
        assertEquals(Arrays.asList("alice", "t01", "msg01"), texts(rows.get(0)));
        assertEquals(Arrays.asList("alice", "t20", "msg20"), texts(rows.get(19)));

        send(screen, "Bonjour");
        // After one send, adminmessages holds a single key; the loop looks that key up under the
        // global node and under u1's copy, and each must carry the body, the author alice and the
        // uid u1.
        String key = onlyKey("adminmessages");
        for (String path : new String[]{"adminmessages/", "user-adminmessages/u1/"}) {
            ChatMessage sent = read(path + key).getValue(ChatMessage.class);
            assertEquals("Bonjour", sent.body);
            assertEquals("alice", sent.author);
            assertEquals(USER, sent.uid);
        }
    }

    @Test
    public void musikaListsEveryValidatedAd() {
        // Mask 0 keeps the given email. Musika rows read date, email, phone, nickname, then the
        // Discuter button text, in that order.
        put("annoncesvalides/a1", new Annonce("bob", "Guitare", "2026-12-01", "o1", "a1", true, "FR", "0611", "bob@x.fr", 0));
        put("annoncesvalides/a2", new Annonce("eve", "Piano", "2026-12-02", "o2", "a2", true, "BE", "0622", "eve@x.be", 0));
        Musika screen = start(Musika.class, "0");
        List<List<String>> shown = new ArrayList<>();
        for (View row : rows(screen.getWindow().getDecorView(), R.id.rcvListMessage)) shown.add(texts(row));
        assertEquals(Arrays.asList(Arrays.asList("2026-12-01", "bob@x.fr", "0611", "bob", "Discuter"),
                Arrays.asList("2026-12-02", "eve@x.be", "0622", "eve", "Discuter")), shown);
    }

    @Test
    public void musikaplusPostsTheAdWithTheChosenCountry() {
        Musikaplus screen = start(Musikaplus.class, "0");
        Spinner countries = screen.findViewById(R.id.lespays);
        List<String> expected = new ArrayList<>();
        // The spinner must list the name of every country from Countries.getWorld, sorted
        // alphabetically.
        for (Country country : Countries.getWorld()) expected.add(country.name);
        Collections.sort(expected);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < countries.getCount(); i++) listed.add((String) countries.getItemAtPosition(i));
        assertEquals(expected, listed);

        countries.setSelection(expected.indexOf("Guyana"));
        // Idling the main looper lets the spinner's selection callback update dialcode; picking
        // Guyana then France checks that a second pick replaces the first (+592, then +33).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+592", ((TextView) screen.findViewById(R.id.dialcode)).getText().toString());
        countries.setSelection(expected.indexOf("France"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+33", ((TextView) screen.findViewById(R.id.dialcode)).getText().toString());
        ((EditText) screen.findViewById(R.id.phonenumber)).setText("0612345678");
        send(screen, "Vends guitare");

        // The new ad is stored unvalidated, under annoncesnonvalides and under u1's copy, with id
        // equal to its push key and countryCode FR from the last selection.
        String key = onlyKey("annoncesnonvalides");
        for (String path : new String[]{"annoncesnonvalides/", "user-annoncesnonvalides/u1/"}) {
            Annonce ad = read(path + key).getValue(Annonce.class);
            assertEquals(Arrays.asList("Vends guitare", "0612345678", "FR", USER, key),
                    Arrays.asList(ad.text, ad.phone, ad.countryCode, ad.uid, ad.id));
            assertFalse(ad.validated);
        }
        List<View> rows = rows(screen.getWindow().getDecorView(), R.id.rcvListMessage);
        assertEquals(1, rows.size());
        // The user's pending list now shows the one new ad; texts 2 and 3 of its row are the phone
        // and the nickname alice.
        assertEquals(Arrays.asList("0612345678", "alice"), texts(rows.get(0)).subList(2, 4));
        // The latest toast must carry the R.string.vaalidsous text after a successful post.
        assertEquals(screen.getString(R.string.vaalidsous), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsOnlyMarkedAndNothingIsWritten() {
        // Seeds message c1 for ad a1 and user u1, so that ConversationClient, opened with c1, and
        // ConversationAnnonces, opened with a1, both reach their form.
        put("clientmessages/c1", new ChatMessage("bob", "Salut", "t", "o1", "c1", false, false, "a1", USER));
        Activity[] screens = {start(AdminChat.class, "0"), start(Musikaplus.class, "0"),
                start(ConversationAnnonces.class, "a1"), start(ConversationClient.class, "c1")};
        // Captured after all four screens have started, so only writes caused by the empty sends
        // could change it.
        Map<String, Object> before = database();
        for (Activity screen : screens) {
            send(screen, "");
            // Each screen must set the R.string.requissre error on the field; the class name
            // labels which screen failed.
            assertEquals(screen.getClass().getSimpleName(), screen.getString(R.string.requissre),
                    String.valueOf(((EditText) screen.findViewById(R.id.edtSentText)).getError()));
        }
        assertEquals(before, database());
    }

    @Test
    public void anAdRowStopsAtTheFirstMissingField() {
        put("annoncesvalides/a1", new Annonce("bob", "Guitare", "2026-12-01", "o1", "a1", true, "FR", "0611", "bob@x.fr", 0));
        Musika screen = start(Musika.class, "0");
        // Rewritten with a null phone after the screen started, so the row rebinds through the
        // live listener. The date and email show, but the phone and the nickname bob are both
        // empty, so binding stops at the first null field.
        put("annoncesvalides/a1", new Annonce("bob", "Guitare", "2026-12-01", "o1", "a1", true, "FR", null, "bob@x.fr", 0));
        View row = rows(screen.getWindow().getDecorView(), R.id.rcvListMessage).get(0);
        assertEquals(Arrays.asList("2026-12-01", "bob@x.fr", "", "", "Discuter"), texts(row));

        row.findViewById(R.id.btndiscuter).performClick();
        // Clicking Discuter on that row opens no screen and writes nothing under clientmessages.
        assertNull(nextStarted(screen));
        assertNull(read("clientmessages").getValue(Object.class));
    }

    @Test
    public void aStoppedScreenLetsGoOfItsListAndShowsItOnceWhenStartedAgain() {
        ChatMessage message = new ChatMessage("bob", "Salut", "t", "o1", "c1", false, false, "a1", USER);
        Annonce ad = new Annonce("bob", "Guitare", "2026-12-01", "o1", "a1", true, "FR", "0611", "bob@x.fr", 0);
        // Five screens paired with the extra each needs and the node its list reads; the first
        // three list chat messages and the last two list ads.
        List<Class<? extends Activity>> screens = Arrays.asList(AdminChat.class, ConversationAnnonces.class,
                ConversationClient.class, Musika.class, Musikaplus.class);
        String[] extras = {"0", "a1", "c1", "0", "0"};
        String[] nodes = {"user-adminmessages/u1/", "annonce-user-clientmessages/a1/u1/", "annonce-user-clientmessages/a1/u1/",
                "annoncesvalides/", "user-annoncesnonvalides/u1/"};
        View root = null;
        for (int i = 0; i < nodes.length; i++) {
            // Cleaned again for each screen because the whole loop runs inside one test, and
            // @Before runs only once per test.
            cleanDatabaseAndSignIn();
            put("clientmessages/c1", message);
            Object item = i < 3 ? message : ad;
            put(nodes[i] + "k1", item);
            ActivityController<? extends Activity> screen = launch(screens.get(i), extras[i]);
            root = screen.get().getWindow().getDecorView();
            // The screen is stopped before k2 is written. Zero rows then means the list was
            // emptied on stop and the k2 write did not refill it.
            screen.pause().stop();
            put(nodes[i] + "k2", item);
            assertEquals(screens.get(i).getSimpleName(), 0, rows(root, R.id.rcvListMessage).size());
            // After restart and resume, exactly two rows show, k1 and k2 once each, so restarting
            // does not leave a duplicate copy of any row.
            screen.restart().resume();
            assertEquals(screens.get(i).getSimpleName(), 2, rows(root, R.id.rcvListMessage).size());
        }
        // root belongs to Musikaplus, the last screen launched; its country spinner still has one
        // entry per country after the restart, not twice that.
        assertEquals(Countries.getWorld().length, ((Spinner) root.findViewById(R.id.lespays)).getCount());
    }
}
