package app.collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks for the Java screens, handing on to Kotlin's Intrinsics, which builds the messages.
 */
public final class e {

    /** A parameter named name was null: always throws. */
    public static void a(String name) {
        Intrinsics.checkNotNullParameter(null, name);
    }

    /** The value of expression must not be null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws a NullPointerException. */
    public static void a() {
        Intrinsics.throwNpe();
    }

    /** The late-initialised property name was read before it was set: always throws. */
    public static void b(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
