/*
 * Five shared ints and two chars, held as statics beside a single lock object.
 */
package app.sync;

public final class MixedState {

    public static int first;
    public static int second;
    public static char head;
    public static char tail;

    public static int third;
    public static int fourth;
    public static int count;

    public static final Object lock = new Object();
}
