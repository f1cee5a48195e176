package app.reflect2

/**
 * Represents a property without a receiver.
 *
 */
public interface Property0<out V> : Property2<V>, () -> V {

    /**
     * The getter of this property.
     */
    public val getter: Getter0<V>

    /**
     * Returns the value of this property.
     */
    public fun get(): V

    //////////////////// NESTED CLASSES

    /**
     * Represents the getter part of a property.
     *
     */
    public interface Getter0<out V> : Property2.Accessor<V>, () -> V
}
