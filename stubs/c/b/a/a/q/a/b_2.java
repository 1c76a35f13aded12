// Stand-in for FirebaseUI's sign-in flow parameters (short name c.b.a.a.q.a.b): the values the
// sign-in builder hands to KickoffActivity, in the caller's order. Sign-in is not rebuilt.
package c.b.a.a.q.a;

import c.b.a.a.c_2;

import java.io.Serializable;
import java.util.List;

/** Past the app name and providers, each field is named after the builder field it comes from. */
public class b_2 implements Serializable {
    public final String appName;
    public final List<c_2.b_2> providers;
    public final int c;
    public final int logo;
    public final String d;
    public final String e;
    public final boolean g;
    public final boolean h;
    public final boolean l;
    public final boolean f;
    public final boolean k;
    public final String i;

    public b_2(String appName, List<c_2.b_2> providers, int c, int logo, String d, String e, boolean g,
            boolean h, boolean l, boolean f, boolean k, String i) {
        this.appName = appName;
        this.providers = providers;
        this.c = c;
        this.logo = logo;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.l = l;
        this.f = f;
        this.k = k;
        this.i = i;
    }
}
