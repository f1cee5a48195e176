package reactive

/**
 * One-shot value publisher of the geolocation screen's location sources (getLastLocation): the
 * source publishes the last known value with publish (null when the device has none), and each
 * listener added with addListener hears it once: at once when it was already published, else on
 * publish. LocationSource2 names the same type Publisher2.
 */
class OneShotPublisher<T> {
    private var published = false
    private var value: T? = null
    private val listeners = mutableListOf<(T?) -> Unit>()

    fun publish(value: T?) {
        if (published) return
        this.value = value
        published = true
        val waiting = listeners.toList()
        listeners.clear()
        waiting.forEach { it(value) }
    }

    fun addListener(listener: (T?) -> Unit): OneShotPublisher<T> {
        if (published) listener(value) else listeners.add(listener)
        return this
    }
}

typealias Publisher2<T> = OneShotPublisher<T>
