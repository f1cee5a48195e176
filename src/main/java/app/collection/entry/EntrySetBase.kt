/*
 * Gives an entry set whose contains and remove are final. contains goes through containsEntry to
 * the abstract matchEntry, and remove goes to the overridable removeEntry, so subclasses supply
 * membership tests and may replace how entries are removed.
 */
package app.collection.entry

abstract class EntrySetBase<E: Map.Entry<K, V>, K, V>: AbstractMutableSet<E>() {
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }


    fun containsEntry(element: E): Boolean {
        return matchEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    open fun removeEntry(element: Map.Entry<*, *>): Boolean {
        return super.remove(element as E)
    }

    abstract fun matchEntry(element: Map.Entry<K, V>): Boolean
}
