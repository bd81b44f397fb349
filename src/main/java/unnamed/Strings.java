package unnamed;

public final class Strings {
    private Strings() {
    }

    /** Equal texts, or both null. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
