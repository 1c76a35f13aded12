// Stand-in for androidx's Fragment; a platform fragment (so <fragment> tags in layouts inflate it) with
// the androidx helpers and the short lifecycle forms the app's fragments call or override.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** Set by the short lifecycle forms (the "super was called" mark). */
    public boolean G;

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        m0();
    }

    @Override
    public void onStop() {
        super.onStop();
        n0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Z();
    }

    /** Short form of onCreateView: no view by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Short form of onStart's body. */
    public void m0() {
        G = true;
    }

    /** Short form of onStop's body. */
    public void n0() {
        G = true;
    }

    /** Short form of onDestroyView's body. */
    public void Z() {
        G = true;
    }

    /** getView() */
    public View J() {
        return getView();
    }

    /** requireContext() */
    public Context A0() {
        return requireContext();
    }

    /** getString(int) */
    public String b(int resId) {
        return getString(resId);
    }
}
