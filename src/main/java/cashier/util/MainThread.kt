/*
 * Runs a block on the main thread: the result presenter's timer tasks hand their view updates
 * over with it (UiThread2.runOnMain: at once on the main thread, else posted to it).
 * Written for the build (no first-commit source): from its caller and UiThread2.
 */
package cashier.util

import cashier.ui.UiThread2

fun runOnMainThread(block: () -> Unit) {
    UiThread2.runOnMain(Runnable { block() })
}
