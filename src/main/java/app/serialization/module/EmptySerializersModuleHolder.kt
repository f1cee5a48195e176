/*
 * Holds one shared module whose maps are all empty, so every lookup on it returns null.
 */
package app.serialization.module

internal object EmptySerializersModuleHolder {
    val emptyModule: SerializersModule = SerializersModuleImpl(
        class2ContextualFactory = emptyMap(),
        polyBase2Serializers = emptyMap(),
        polyBase2DefaultSerializerProvider = emptyMap(),
        polyBase2NamedSerializers = emptyMap(),
        polyBase2DefaultDeserializerProvider = emptyMap(),
        allowSubclassFallback = false,
    )
}
