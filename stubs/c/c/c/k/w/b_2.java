// Stand-in for the Realtime Database's child key (ChildKey), with the lowest and highest keys.
package c.c.c.k.w;

public final class b_2 {
    /** The key before every key. */
    public static final b_2 d = new b_2("[MIN_NAME]");
    /** The key after every key. */
    public static final b_2 e = new b_2("[MAX_NAME]");

    private final String key;

    private b_2(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
