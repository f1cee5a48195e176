/*
 * Final holder of static entry points for starting and committing a DrtcTransaction.
 */
package drtc;

public final class DrtcTransactionHelper {
    public static void startTransaction(DrtcTransaction transaction) {
    }

    public static void commitTransaction(DrtcTransaction transaction) {
    }
}
