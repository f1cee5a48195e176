/*
 * A shared mutable char and count, held as statics beside a lock object.
 */
package app.sync;

public final class CharSyncState {
    public static char symbol;
    public static int count;

    public static final Object lock = new Object();
}
