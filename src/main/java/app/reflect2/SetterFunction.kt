package app.reflect2

/**
 * Represents a setter function of a mutable property; it returns [Unit].
 *
 * @param T the type of the value being set.
 *
 */
public interface SetterFunction<T> : FunctionModifiers<Unit>
