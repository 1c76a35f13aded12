// Stand-in for FirebaseUI's auth UI entry point (short name c.b.a.a.c) with its sign-in intent
// builder (c_3) and provider configs (b_2). Sign-in is not rebuilt: these only carry what the app
// sets into the flow parameters.
package c.b.a.a;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** The Firebase app that sign-in runs for. */
    public final c.c.c.c_2 a_5;

    private c_2(c.c.c.c_2 app) {
        a_5 = app;
    }

    /** The auth UI for the default Firebase app. */
    public static c_2 c() {
        return new c_2(c.c.c.c_2.getInstance());
    }

    /** A new sign-in intent builder. */
    public c_3 a() {
        return new c_3();
    }

    /**
     * Sign-in intent builder: a holds the provider configs, b the logo id; the other fields are
     * copied unchanged into the flow parameters.
     */
    public static class c_3 {
        public final List<b_2> a = new ArrayList<>();
        public int b;
        public int c_4;
        public String d;
        public String e;
        public boolean f;
        public boolean g;
        public boolean h;
        public String i;
        public boolean k;
        public boolean l;
    }

    /** A sign-in provider's config, equal to another with the same provider id. */
    public static class b_2 implements Serializable {
        /** The provider id. */
        public final String c_4;

        public b_2(String providerId) {
            c_4 = providerId;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof b_2 && c_4.equals(((b_2) other).c_4);
        }

        @Override
        public int hashCode() {
            return c_4.hashCode();
        }

        /** Builds the e-mail provider's config. */
        public static class c_3 {
            public b_2 a() {
                return new b_2("password");
            }
        }
    }
}
