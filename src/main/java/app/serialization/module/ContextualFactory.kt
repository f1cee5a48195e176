package app.serialization.module

import kotlinx.serialization.KSerializer

/**
 * A factory of contextual serializers.
 */
sealed class ContextualFactory {
    /**
     * Creates a serializer for the given [typeArgumentsSerializers].
     */
    abstract fun createSerializer(
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<*>
}
