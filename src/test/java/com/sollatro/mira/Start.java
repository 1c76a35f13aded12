/*
 * Launches the app's main activity in Robolectric with the package's launch intent and advances
 * its looper so delayed startup work runs. It then takes the sign-in activity the main activity
 * started for a result, signs a user in and delivers a success result. Finally it prints the ad
 * count and every visible text on screen.
 */
package com.sollatro.mira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric hosts it, so this launches the launcher activity as Android would,
 * runs its splash, hands the sign-in over and prints what the main screen then shows.
 * Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity main = Robolectric.buildActivity(Principale.class, launch).setup().get();
        // Moves the paused looper's clock forward 5 seconds, running anything posted with a delay
        // up to then.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Null if no activity was started for a result by then, so the next line needs one to have
        // been.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        System.out.println("Sign-in: " + signIn.intent.getComponent().getClassName() + ", request " + signIn.requestCode);

        // The user is set before the result arrives, so the result handling sees a signed-in user.
        FirebaseAuth.getInstance().signIn("start-user", "start@example.com");
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        shadowOf(main.getMainLooper()).idle();

        RecyclerView list = main.findViewById(R.id.rcvListMessage);
        // The list's first child holds one view per row, so its child count is the number of ads.
        System.out.println("Main screen of " + main.getTitle() + ", " + ((ViewGroup) list.getChildAt(0)).getChildCount() + " ads listed:");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Skips views that are gone or invisible, along with everything inside them.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
