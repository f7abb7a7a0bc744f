package i.m.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for the short-named null and equality checks the first commit calls; each hands on to
 * kotlin-stdlib's Intrinsics.
 */
public final class e_2 {
    private e_2() {}

    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
