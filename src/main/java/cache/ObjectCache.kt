/*
 * The object cache's contract for turning a cached value into bytes and back; JavaSerializer
 * (serial.codec) implements it with Java object streams.
 */
package cache

class ObjectCache {
    interface Serializer {
        fun serialize(obj: Any): ByteArray

        fun deserialize(bytes: ByteArray): Any
    }
}
