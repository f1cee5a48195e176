package app.reflect2

/**
 * Represents a mutable property that takes one receiver.
 *
 * @param T the type of the receiver of the property.
 *
 */
public interface MutableProperty2<in T, V> : Property1<T, V>, Property2<V> {

    /**
     * The setter of this property.
     */
    public val setter: Setter<T, V>

    /**
     * Represents the setter part of a mutable property.
     */
    public interface Setter<in T, V> : SetterFunction<V>, (T, V) -> Unit
}
