/*
 * Checked cast extension: a value that fails isInstance throws, and any other value is returned
 * cast to T.
 */
package app.reflect2

/**
 * Casts [value] to the class represented by this [ReflectClass].
 *
 * @throws ClassCastException if [value] is not an instance of the class represented by this [ReflectClass].
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> ReflectClass<T>.cast(value: Any?): T {
    // Generic erasure means the cast below cannot verify T at runtime, so this isInstance call is
    // the only real type test.
    if (!isInstance(value)) {
        throw ClassCastException("Value cannot be cast to $qualifiedName")
    }

    return value as T
}
