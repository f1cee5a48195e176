/*
 * Holds static index, size and offset fields with a lock, plus an in-place array reversal and a
 * four-table byte lookup.
 */
package app.sync;

public final class TableCipher {

    public static int index;
    public static int size;
    public static int offset;

    public static final Object lock = new Object();

    /**
     * Swaps elements from both ends inward; with an odd length the middle element stays put.
     */
    public static void reverseArray(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    /**
     * Each of the four bytes, highest first, indexes its own table. The results combine as (t0 +
     * t1) XOR t2, then + t3, wrapping on overflow.
     */
    public static int lookup(int value) {
        int[][] tables = CipherTables.current.tables;
        int res = tables[0][(value >>> 24)] + tables[1][((value >>> 16) & 0xFF)];
        res = res ^ tables[2][((value >>> 8) & 0xFF)];
        res = res + tables[3][(value & 0xFF)];
        return res;
    }
}
