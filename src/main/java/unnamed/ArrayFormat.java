package unnamed;

/** Joins items into one line for messages. */
public final class ArrayFormat {
    private ArrayFormat() {
    }

    /**
     * Like Kotlin's joinToString: defaults holds a bit for each argument left at its default; the
     * separator's default (bit 1, or null) is ", ".
     */
    public static String join(Object[] items, String separator, int defaults) {
        String sep = (defaults & 1) != 0 || separator == null ? ", " : separator;
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            if (text.length() > 0) {
                text.append(sep);
            }
            text.append(item);
        }
        return text.toString();
    }
}
