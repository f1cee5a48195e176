package app.reflect2

import app.reflect2.b_2

/**
 * Represents a property.
 *
 */
public interface Property2<out V> : b_2<V> {

    /**
     * `true` if this property has `const` modifier.
     */
    public val isConst: Boolean

    /**
     * `true` if this property has `lateinit` modifier.
     */
    public val isLateinit: Boolean

    //////////////////// NESTED CLASSES

    /**
     * Represents the getter part of a property.
     */
    public interface Accessor<out V> : FunctionModifiers<V>
}
