/*
 * Reorders a char array into a new array; static mask, seed and lock fields are held alongside.
 */
package app.sync;

public final class CharPermuter {
    public static int mask;
    public static int seed;

    public static final Object lock = new Object();

    public static char[] permute(long bits, final char[] data, int needed) {
        char[] result = new char[data.length];
        int firstPos = 0;
        int secondPos = 4;
        for (int i = 0; i < data.length; i++) {
            // Chars whose bit i equals needed fill slots 0 to 3 in order, and the rest fill from
            // slot 4. Once either part is full, the other takes every remaining char. Arrays
            // shorter than four are copied unchanged.
            if (((bits >>> i) & 1) == needed && firstPos < 4 || secondPos >= result.length) { // first part
                result[firstPos++] = data[i];
            } else { // second part
                result[secondPos++] = data[i];
            }
        }
        return result;
    }
}
