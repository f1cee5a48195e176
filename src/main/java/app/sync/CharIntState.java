/*
 * Two chars and two ints, held as shared statics beside a lock object.
 */
package app.sync;

public final class CharIntState {
    public static char head;
    public static char tail;
    public static int count;
    public static int total;

    public static final Object lock = new Object();
}
