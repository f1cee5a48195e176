package app.serialization.module

/**
 * An empty [SerializersModule] that doesn't contain any serializers.
 */
val emptySerializersModule: SerializersModule
    get() = EmptySerializersModuleHolder.emptyModule
