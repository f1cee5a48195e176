/*
 * Declares the lookups a serializers module offers: contextual serializers found by class and
 * built from the serializers of its type arguments, and polymorphic deserializers chosen by a base
 * class plus the serialized subclass name. Both lookups report a miss as null rather than
 * throwing. Because the class is sealed, all its implementations must sit in this package and
 * module, so callers get instances from there instead of subclassing it.
 */
package app.serialization.module

import app.reflect2.ReflectClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer

sealed class SerializersModule {
    /**
     * Retrieves a serializer for contextual serialization.
     *
     * @param kClass Class of a serializable type
     * @param typeArgumentsSerializers A list of type arguments serializers in case if [kClass] has type arguments.
     *
     * @return a contextual serializer or null if there is no contextual serializer registered for the given [kClass].
     */
    abstract fun <T : Any> getContextual(
        kClass: ReflectClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList()
    ): KSerializer<T>?

    /**
     * Retrieves a deserialization strategy found in current serializers module by the serialized class name
     * and its base polymorphic class.
     *
     * Returns null if there is no serializer linked with the serialized class name and no default
     * deserializer provider for [baseClass].
     *
     * @param baseClass a base class of the serialized object.
     * @param serializedClassName the name of the serialized subclass.
     */
    abstract fun <T : Any> getPolymorphic(
        baseClass: ReflectClass<in T>,
        serializedClassName: String?
    ): DeserializationStrategy<out T>?
}
