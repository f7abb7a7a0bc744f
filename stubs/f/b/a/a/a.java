package f.b.a.a;

/**
 * Stand-in for the short-named string helpers the models call: a StringBuilder and one step of
 * the 31-multiplier hash fold.
 */
public final class a {
    private a() {}

    public static StringBuilder p(String start) {
        return new StringBuilder(start);
    }

    public static int w(String value, int hash, int multiplier) {
        return (value.hashCode() + hash) * multiplier;
    }
}
