/*
 * Contract for a named string store with key lookup, size, emptiness check and clearing.
 */
package app.bridge

interface KeyValueStore {
    fun getKey(): String?
    fun size(): Int
    fun lookup(key: String?): String?
    fun clear()
    fun getName(): String?
    fun isEmpty(): Boolean
}
