package app.country;

import com.sollatro.mira.Principale;

/**
 * Last splash step, posted by step 4: hides the splash image and sends a signed-out user to
 * sign-in, or starts the list for a signed-in one.
 */
public final class SplashStep4 implements Runnable {
    public final Principale principale;

    public SplashStep4(Principale principale) {
        this.principale = principale;
    }

    @Override
    public void run() {
        principale.hideViews(principale.findViewCached(ViewIds.impla));
        principale.handleAuthState(principale.getCurrentUser());
    }
}
