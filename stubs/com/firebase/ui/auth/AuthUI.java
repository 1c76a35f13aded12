// Stand-in for FirebaseUI's auth UI entry point (AuthUI) with its sign-in intent builder and provider
// configs. Sign-in is not rebuilt: these only carry what the app sets into the flow parameters.
package com.firebase.ui.auth;

import com.google.firebase.FirebaseApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthUI {
    /** The Firebase app that sign-in runs for. */
    public final FirebaseApp mApp;

    private AuthUI(FirebaseApp app) {
        mApp = app;
    }

    /** The auth UI for the default Firebase app. */
    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance());
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Sign-in intent builder: the fields are copied unchanged into the flow parameters. */
    public static class SignInIntentBuilder {
        public final List<IdpConfig> mProviders = new ArrayList<>();
        public int mLogo;
        public int mTheme;
        public String mTosUrl;
        public String mPrivacyPolicyUrl;
        public boolean mAlwaysShowProviderChoice;
        public boolean mEnableCredentials;
        public boolean mEnableHints;
        public String mEmailLink;
        public boolean mLockOrientation;
        public boolean mEnableAnonymousUpgrade;
    }

    /** A sign-in provider's config, equal to another with the same provider id. */
    public static class IdpConfig implements Serializable {
        private final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof IdpConfig && providerId.equals(((IdpConfig) other).providerId);
        }

        @Override
        public int hashCode() {
            return providerId.hashCode();
        }

        /** Builds the e-mail provider's config. */
        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }
    }
}
