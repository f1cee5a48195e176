/*
 * Runs a block on the main thread: the result presenter's timer tasks hand their view updates
 * over with it (UiThread2.runOnMain: at once on the main thread, else posted to it).
 */
package cashier.util

import cashier.ui.UiThread2

fun runOnMainThread(block: () -> Unit) {
    UiThread2.runOnMain(Runnable { block() })
}
