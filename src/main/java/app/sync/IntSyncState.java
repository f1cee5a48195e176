/*
 * Two shared mutable ints, held as statics beside a lock object.
 */
package app.sync;

public final class IntSyncState {
    public static int first;
    public static int second;

    public static final Object lock = new Object();
}
