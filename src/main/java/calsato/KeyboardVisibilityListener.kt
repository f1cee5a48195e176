/*
 * Callback that receives each visibility result from KeyboardVisibilityDetector.
 */
package calsato

interface KeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
