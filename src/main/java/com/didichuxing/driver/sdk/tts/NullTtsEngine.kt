/*
 * A do-nothing TtsService that never speaks and never reports back. Lifecycle calls such as
 * release, stop, cancelAll and initialize2 return at once. Every play or append request returns -1
 * and never calls the callback or listener it is given. All callers share one instance through
 * getInstance.
 */
package com.didichuxing.driver.sdk.tts

class NullTtsEngine : TtsService {
    companion object {
        /**
         * Created when the companion is first loaded; getInstance always returns this same object.
         */
        private val instance = NullTtsEngine()
        @JvmStatic
        fun getInstance(): NullTtsEngine = instance
    }
    override fun release() {}
    override fun stop(reason: Int) {}
    override fun cancelAll() {}
    /**
     * Because callbacks are never called, a caller that waits for play completion will never be
     * notified, so only the -1 result tells it nothing was played.
     */
    override fun playText(
        text: String?,
        priority: Priority?,
        callback: PlayCallback?,
    ): Int = -1
    override fun playResource(
        resId: Int,
        priority: Priority?,
        callback: PlayCallback?,
    ): Int = -1
    override fun playResourceSilently(
        resId: Int,
        priority: Priority?,
    ): Int = -1
    override fun playTextWithListener(
        text: String?,
        priority: Priority?,
        listener: PlayListener?,
    ): Int = -1
    override fun appendText(
        text: String?,
        priority: Priority?,
        callback: PlayCallback?,
    ): Int = -1
    override fun initialize2() {}
    override fun playTextIfNew(
        text: String?,
        priority: Priority?,
        listener: PlayListener?,
    ): Int = -1
    override fun appendTextWithListener(
        text: String?,
        priority: Priority?,
        listener: PlayListener?,
    ): Int = -1
    override fun playSpeechNoCheck(
        text: String?,
        priority: Priority?,
        callback: PlayCallback?,
    ): Int = -1
}
