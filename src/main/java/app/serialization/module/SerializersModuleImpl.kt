/*
 * Implements both lookups over maps passed in at construction; nothing here changes them. A
 * contextual lookup finds the factory for the exact class and asks it to build a serializer. A
 * polymorphic lookup tries the base class's name map first, and only on a miss falls back to that
 * base class's default deserializer provider.
 */
package app.serialization.module

import app.reflect2.ReflectClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer

internal class SerializersModuleImpl(
    private val class2ContextualFactory: Map<ReflectClass<*>, ContextualFactory>,
    @PublishedApi
    internal val polyBase2Serializers: Map<ReflectClass<*>, Map<ReflectClass<*>, KSerializer<*>>>,
    private val polyBase2DefaultSerializerProvider: Map<ReflectClass<*>, Function1<*, Any?>>,
    private val polyBase2NamedSerializers: Map<ReflectClass<*>, Map<String?, KSerializer<*>>>,
    private val polyBase2DefaultDeserializerProvider: Map<ReflectClass<*>, (decodedName: String?) -> DeserializationStrategy<*>?>,
    private val allowSubclassFallback: Boolean
) : SerializersModule() {


    /**
     * Keys match by exact class. If no factory is registered, the result is null, and the safe
     * cast also turns a result that is not a KSerializer into null.
     */
    override fun <T : Any> getContextual(kClass: ReflectClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? = class2ContextualFactory[kClass].let<ContextualFactory?, KSerializer<T>?> {
        @Suppress("UNCHECKED_CAST")
        it?.createSerializer(typeArgumentsSerializers) as? KSerializer<T>
    }

    /**
     * Example: if base Shape maps the name "circle", the call returns that serializer. An unknown
     * name such as "square" goes to Shape's default provider, called with "square", and the result
     * is null if Shape has none. Null is also a legal name key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphic(baseClass: ReflectClass<in T>, serializedClassName: String?): DeserializationStrategy<T>? =
        polyBase2NamedSerializers[baseClass]?.get(serializedClassName) as? KSerializer<T>
            ?: (polyBase2DefaultDeserializerProvider[baseClass] as? (String?) -> DeserializationStrategy<T>?)?.invoke(serializedClassName)
}
