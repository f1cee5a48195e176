package app.reflect2

/**
 * Represents a property that takes a receiver of type [T].
 *
 * @param T the type of the receiver of the property.
 *
 */
public interface Property1<in T, out V> : Property2<V>, (T) -> V {

    /**
     * The getter of this property.
     */
    public val getter: Getter1<T, V>

    /**
     * Returns the value of this property with the given [receiver].
     */
    public operator fun get(receiver: T): V

    /**
     * Returns the property delegate for the specified [receiver].
     */
    public fun getDelegate(receiver: T): Any?

    //////////////////// NESTED CLASSES

    /**
     * Represents the getter part of a property.
     *
     */
    public interface Getter1<in T, out V> : Property2.Accessor<V>, (T) -> V
}
