// Stand-in for a null-check helper under its short name (a.a.a.a.a).
package a.a.a.a;

public final class a_2 {
    private a_2() {
    }

    /** The value, or a NullPointerException with the message formatted with the args. */
    public static <T> T a(T value, String message, Object... args) {
        if (value == null) {
            throw new NullPointerException(String.format(message, args));
        }
        return value;
    }
}
