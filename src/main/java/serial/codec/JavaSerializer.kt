/*
 * Implements the ObjectCache Serializer with Java object streams, turning one object into a byte
 * array and back again entirely in memory.
 */
package serial.codec

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import cache.ObjectCache.Serializer

/**
 * 基于java.io.Serializable 的序列化实现
 */
class JavaSerializer : Serializer {
    /**
     * The object and everything it references must be Serializable, or writeObject throws
     * NotSerializableException, which is an IOException.
     */
    override fun serialize(obj: Any): ByteArray {
        var bytes: ByteArray? = null
        try {
            ByteArrayOutputStream().use { byteArrayOutputStream ->
                ObjectOutputStream(byteArrayOutputStream).use {
                    it.writeObject(obj)
                    // The flush pushes ObjectOutputStream's block-buffered data into the byte
                    // stream before toByteArray copies it; without it the copy could be truncated.
                    it.flush()
                    bytes = byteArrayOutputStream.toByteArray()
                }
            }
        } catch (e: IOException) {
            // IO 失败时 bytes 仍为 null，由下方的 !! 抛出
        }
        return bytes!!
    }

    /**
     * Expects bytes written by serialize, and readObject needs the stored object's classes to be
     * loadable here.
     */
    override fun deserialize(bytes: ByteArray): Any {
        var result: Any? = null
        // Unlike serialize, this catches every Exception, including ClassNotFoundException and
        // ClassCastException-free stream errors alike.
        try {
            ByteArrayInputStream(bytes).use { byteArrayInputStream ->
                ObjectInputStream(byteArrayInputStream).use {
                    result = it.readObject()
                }
            }
        } catch (e: Exception) {
            // 失败时 result 仍为 null，由下方的 !! 抛出
        }
        return result!!
    }
}
