/*
 * Robolectric tests of the chat screens around an ad: the thread a client opens on an ad, the
 * user's ads and their messages, the inbox, and the owner's reply screen. Messages are seeded with
 * put under the nodes the screens read. Each screen starts with an ad id or a message key as its
 * extra, and send returns the key of the single new record under clientmessages, so every copy a
 * screen writes can be checked. Further tests cover missing extras, rows bound from partial
 * records, and lists that empty when their screen is destroyed.
 */
package com.sollatro.mira;

import android.app.Activity;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.EditText;

import app.ads.messages.model.Annonce;
import app.ads.messages.model.ChatMessage;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MessageScreensTest extends Screens {

    /**
     * Builds a message from carol about ad a1, with client as both uid and userId and key as
     * conversationId, so the record's conversationId matches the key it is stored under.
     */
    static ChatMessage msg(String body, String key, String client) {
        return new ChatMessage("carol", body, "2026-01-02 10:00:00", client, key, false, false, "a1", client);
    }

    private static List<View> listed(Activity screen, int listId) {
        return rows(screen.getWindow().getDecorView(), listId);
    }

    /** Types text, clicks send and returns the one new key under clientmessages. */
    private static String send(Activity screen, String text) {
        // Keys present before the click, or an empty map if the node does not exist yet, so the
        // loop below can find the one key that is new.
        Map<?, ?> before = read("clientmessages").exists() ? read("clientmessages").getValue(Map.class) : Map.of();
        ((EditText) screen.findViewById(R.id.edtSentText)).setText(text);
        screen.findViewById(R.id.btnSend).performClick();
        for (Object key : read("clientmessages").getValue(Map.class).keySet()) {
            if (!before.containsKey(key)) return key.toString();
        }
        // No new key means the screen wrote nothing, and the calling test fails.
        throw new AssertionError("nothing sent");
    }

    private static void assertOpens(Activity from, Class<?> screen, String extra) {
        // Takes the next started intent and checks its target class and the extra stored under
        // AlarmClock.EXTRA_MESSAGE.
        Intent opened = nextStarted(from);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(extra, opened.getStringExtra(AlarmClock.EXTRA_MESSAGE));
    }

    private static void assertStored(String key, String author, String body, String uid, String... paths) {
        for (String path : paths) {
            ChatMessage stored = read(path + key).getValue(ChatMessage.class);
            // Each path must hold the message under the same key, with conversationId equal to
            // that key, annonceId a1 and userId the thread's client.
            assertEquals(path, Arrays.asList(author, body, key, "a1", uid),
                    Arrays.asList(stored.author, stored.body, stored.conversationId, stored.annonceId, stored.userId));
        }
    }

    @Test
    public void conversationAnnoncesListsTheClientThreadAndSendsToFourPaths() {
        // u1's own thread on ad a1, the node that ConversationAnnonces lists for the signed-in
        // user.
        put("annonce-user-clientmessages/a1/u1/k0", msg("Bonjour", "k0", USER));
        ConversationAnnonces screen = start(ConversationAnnonces.class, "a1");
        assertEquals(Arrays.asList("carol", "2026-01-02 10:00:00", "Bonjour"), texts(listed(screen, R.id.rcvListMessage).get(0)));

        String key = send(screen, "Toujours dispo ?");
        // One send writes to four nodes: the global clientmessages, u1's copy, the thread for ad
        // a1 and user u1, and the ad's own list.
        assertStored(key, "alice", "Toujours dispo ?", USER, "clientmessages/", "user-clientmessages/u1/",
                "annonce-user-clientmessages/a1/u1/", "annonce-clientmessages/a1/");
        List<View> rows = listed(screen, R.id.rcvListMessage);
        assertEquals(2, rows.size());
        assertTrue(rows.stream().anyMatch(row -> texts(row).contains("Toujours dispo ?")));
        // The sent message joins the list as a second row, and the text field is cleared
        // afterward.
        assertEquals("", ((EditText) screen.findViewById(R.id.edtSentText)).getText().toString());
    }

    @Test
    public void mesannoncesHidesTheStartOnTheFirstAdAndItsButtonOpensTheAdMessages() {
        Mesannonces screen = start(Mesannonces.class, "0");
        // ledebut shows while the list is empty; it hides once the first ad under u1 arrives
        // through the listener, with no restart of the screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ledebut).getVisibility());
        assertTrue(listed(screen, R.id.onlineuserList).isEmpty());

        put("user-annoncesvalides/u1/a1", PrincipaleTest.AD);
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.ledebut).getVisibility());
        View row = listed(screen, R.id.onlineuserList).get(0);
        // Mesannonces rows read email, phone, nickname and the button text; unlike Musika rows,
        // they show no date.
        assertEquals(Arrays.asList("bob@example.com", "0612345678", "bob", "Discuter"), texts(row));
        row.findViewById(R.id.btndiscuter).performClick();
        assertOpens(screen, MessagesAnnonces.class, "a1");
    }

    @Test
    public void adMessagesAndInboxListMessagesAndARowOpensItsConversation() {
        put("annonce-clientmessages/a1/k1", msg("Prix ?", "k1", "c1"));
        put("user-inboxmessages/u1/k2", msg("Interet", "k2", "c2"));
        // MessagesAnnonces reads ad a1's messages and MesMessages reads u1's inbox; clicking a row
        // opens ConversationClient with that message's key, k1 or k2, as its extra.
        Activity[] screens = {start(MessagesAnnonces.class, "a1"), start(MesMessages.class, "0")};
        String[][] shown = {{"Prix ?", "k1"}, {"Interet", "k2"}};
        for (int i = 0; i < 2; i++) {
            View row = listed(screens[i], R.id.rcvListMessage).get(0);
            assertEquals(Arrays.asList("carol", "2026-01-02 10:00:00", shown[i][0]), texts(row));
            row.performClick();
            assertOpens(screens[i], ConversationClient.class, shown[i][1]);
        }
    }

    @Test
    public void conversationClientListsTheClientThreadAndWritesTheOwnerReply() {
        // ConversationClient is opened with k1 and lists the thread for ad a1 and client c1, the
        // values that the k1 record under clientmessages carries.
        put("clientmessages/k1", msg("Prix ?", "k1", "c1"));
        put("annonce-user-clientmessages/a1/c1/k1", msg("Prix ?", "k1", "c1"));
        ConversationClient screen = start(ConversationClient.class, "k1");
        assertEquals(Arrays.asList("carol", "2026-01-02 10:00:00", "Prix ?"), texts(listed(screen, R.id.rcvListMessage).get(0)));

        String key = send(screen, "50 euros");
        // The reply is filed in c1's thread with userId c1, while the stored uid is the sender u1.
        assertStored(key, "alice", "50 euros", "c1", "clientmessages/", "user-clientmessages/u1/",
                "annonce-user-clientmessages/a1/c1/", "annonce-clientmessages/a1/");
        assertEquals(USER, read("clientmessages/" + key).getValue(ChatMessage.class).uid);
        assertEquals(2, listed(screen, R.id.rcvListMessage).size());
    }

    @Test
    public void screensOpenedWithoutTheirExtraEndInANullPointerException() {
        // Started without an extra, both screens fail; the cause chain is walked because the
        // NullPointerException may arrive wrapped in another runtime exception.
        for (Class<? extends Activity> screen : Arrays.asList(MessagesAnnonces.class, ConversationAnnonces.class)) {
            try {
                start(screen, null);
                fail(screen.getSimpleName() + " started without its extra");
            } catch (RuntimeException thrown) {
                Throwable cause = thrown;
                while (cause != null && !(cause instanceof NullPointerException)) cause = cause.getCause();
                assertTrue(screen.getSimpleName() + ": " + thrown, cause != null);
            }
        }
    }

    @Test
    public void aRowBoundWithAMissingFieldStopsThere() {
        put("user-inboxmessages/u1/k3", msg("Cache", "k3", "c1"));
        MesMessages inbox = start(MesMessages.class, "0");
        ChatMessage untimed = msg("Cache", "k3", "c1");
        untimed.time = null;
        // Rewritten with a null time after the inbox started; the row keeps the author, but time
        // and body are both empty, and a click opens nothing.
        put("user-inboxmessages/u1/k3", untimed);
        View row = listed(inbox, R.id.rcvListMessage).get(0);
        assertEquals(Arrays.asList("carol", "", ""), texts(row));
        row.performClick();
        assertNull(nextStarted(inbox));

        put("user-annoncesvalides/u1/a2", new Annonce("dan", "Velo", "2026-12-02", USER, "a2", true, "FR", "0699", "dan@example.com", 0));
        Mesannonces ads = start(Mesannonces.class, "0");
        // Same check for an ad: the email shows, but the phone, the nickname after it and the
        // button click all stop at the null phone.
        put("user-annoncesvalides/u1/a2", new Annonce("dan", "Velo", "2026-12-02", USER, "a2", true, "FR", null, "dan@example.com", 0));
        View ad = listed(ads, R.id.onlineuserList).get(0);
        assertEquals(Arrays.asList("dan@example.com", "", "", "Discuter"), texts(ad));
        ad.findViewById(R.id.btndiscuter).performClick();
        assertNull(nextStarted(ads));
    }

    @Test
    public void aClosedScreenLetsGoOfItsList() {
        // Four screens, each paired with the node its list reads and the id of that list;
        // Principale lists all validated ads, while Mesannonces lists u1's ads.
        List<Class<? extends Activity>> screens = Arrays.asList(Principale.class, Mesannonces.class, MesMessages.class,
                MessagesAnnonces.class);
        String[] nodes = {"annoncesvalides/", "user-annoncesvalides/u1/", "user-inboxmessages/u1/", "annonce-clientmessages/a1/"};
        int[] lists = {R.id.rcvListMessage, R.id.onlineuserList, R.id.rcvListMessage, R.id.rcvListMessage};
        for (int i = 0; i < nodes.length; i++) {
            Object item = i < 2 ? PrincipaleTest.AD : msg("Prix ?", "k1", "c1");
            put(nodes[i] + "k1", item);
            ActivityController<? extends Activity> screen = launch(screens.get(i), "a1");
            // Four seconds of looper time let Principale's splash finish before its list is read;
            // PrincipaleTest's five 790 ms steps add up to 3.95 s.
            shadowOf(screen.get().getMainLooper()).idleFor(Duration.ofSeconds(4));
            View root = screen.get().getWindow().getDecorView();
            assertEquals(1, rows(root, lists[i]).size());
            // After destroy, a new k2 record must not appear; zero rows means the list was emptied
            // and no longer fills from the node.
            screen.pause().stop().destroy();
            put(nodes[i] + "k2", item);
            assertEquals(screens.get(i).getSimpleName(), 0, rows(root, lists[i]).size());
        }
    }
}
