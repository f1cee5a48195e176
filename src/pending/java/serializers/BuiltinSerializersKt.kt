/*
 * Gathers accessors that hand out serializers for Kotlin primitives, String, primitive and
 * unsigned arrays, List, Map, Nothing, Unit, Duration and Uuid, all typed as b_2<T>. Single-type
 * accessors are extension properties on the type's companion, so callers write Int.intSerializer
 * or Duration.durationSerializer, and each getter only reads a field of a backing object (e0_2.a,
 * y_2.a) without building anything. Array accessors are plain functions that read a field named c
 * in the same way. Only listSerializer and mapSerializer construct a new e_2 or h0_2 on every
 * call, wrapping the element, key and value serializers they are given. That lets nested types be
 * composed, for example mapSerializer(String.stringSerializer, listSerializer(Int.intSerializer))
 * for Map<String, List<Int>>, and nothing here keeps state or needs a call order.
 */
package serializers

import b00.k
import b00.l
import b00.m_2
import b00.q_2
import b00.r_2

import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import kotlinx.serialization.internal.a2_2
import kotlinx.serialization.internal.b2_2
import kotlinx.serialization.internal.c2_2
import kotlinx.serialization.internal.d0_2
import kotlinx.serialization.internal.e0_2
import kotlinx.serialization.internal.e_2
import kotlinx.serialization.internal.g_2
import kotlinx.serialization.internal.h0_2
import kotlinx.serialization.internal.h_2
import kotlinx.serialization.internal.j
import kotlinx.serialization.internal.k0_2
import kotlinx.serialization.internal.k1_2
import kotlinx.serialization.internal.l0_2
import kotlinx.serialization.internal.l1_2
import kotlinx.serialization.internal.m1_2
import kotlinx.serialization.internal.n_2
import kotlinx.serialization.internal.q0_2
import kotlinx.serialization.internal.q1_2
import kotlinx.serialization.internal.r1_2
import kotlinx.serialization.internal.t1_2
import kotlinx.serialization.internal.u1_2
import kotlinx.serialization.internal.u_2
import kotlinx.serialization.internal.w1_2
import kotlinx.serialization.internal.x1_2
import kotlinx.serialization.internal.x_2
import kotlinx.serialization.internal.y_2
import kotlinx.serialization.internal.z1_2

import x00.b_2

/** Returns a builtin serializer for `Int` type. */
val Int.Companion.intSerializer: b_2<Int>
    get() = e0_2.a

/** Returns a builtin serializer for `Float` type. */
val Float.Companion.floatSerializer: b_2<Float>
    get() = y_2.a

/** Returns a builtin serializer for `Double` type. */
val Double.Companion.doubleSerializer: b_2<Double>
    get() = kotlinx.serialization.internal.t_2.a

/** Returns a builtin serializer for `Boolean` type. */
val Boolean.Companion.booleanSerializer: b_2<Boolean>
    get() = h_2.a

/** Returns a builtin serializer for `Char` type. */
val Char.Companion.charSerializer: b_2<Char>
    get() = kotlinx.serialization.internal.o_2.a

/** Returns a builtin serializer for `Byte` type. */
val Byte.Companion.byteSerializer: b_2<Byte>
    get() = kotlinx.serialization.internal.k.a

/** Returns a builtin serializer for `Short` type. */
val Short.Companion.shortSerializer: b_2<Short>
    get() = l1_2.a

/** Returns a builtin serializer for `Long` type. */
val Long.Companion.longSerializer: b_2<Long>
    get() = l0_2.a

/** Returns a builtin serializer for `Nothing` type. */
public fun nothingSerializer(): b_2<Nothing> = q0_2.a

/** Returns a builtin serializer for `String` type. */
val String.Companion.stringSerializer: b_2<String>
    get() = m1_2.a

/** Returns a builtin serializer for `List` type. */
public fun <T> listSerializer(elementSerializer: b_2<T>): b_2<List<T>> = e_2(elementSerializer)

/** Returns a builtin serializer for `Map` type. */
public fun <K, V> mapSerializer(keySerializer: b_2<K>, valueSerializer: b_2<V>): b_2<Map<K, V>> =
    h0_2(keySerializer, valueSerializer)

/** Returns a builtin serializer for `IntArray` type. */
public fun intArraySerializer(): b_2<IntArray> = d0_2.c

/** Returns a builtin serializer for `FloatArray` type. */
public fun floatArraySerializer(): b_2<FloatArray> = x_2.c

/** Returns a builtin serializer for `DoubleArray` type. */
public fun doubleArraySerializer(): b_2<DoubleArray> = kotlinx.serialization.internal.s_2.c

/** Returns a builtin serializer for `BooleanArray` type. */
public fun booleanArraySerializer(): b_2<BooleanArray> = g_2.c

/** Returns a builtin serializer for `CharArray` type. */
public fun charArraySerializer(): b_2<CharArray> = n_2.c

/** Returns a builtin serializer for `ByteArray` type. */
public fun byteArraySerializer(): b_2<ByteArray> = j.c

/** Returns a builtin serializer for `ShortArray` type. */
public fun shortArraySerializer(): b_2<ShortArray> = k1_2.c

/** Returns a builtin serializer for `LongArray` type. */
public fun longArraySerializer(): b_2<LongArray> = k0_2.c

/** Returns a builtin serializer for [k]. */
fun uIntArraySerializer(): b_2<k> = q1_2.c

/** Returns a builtin serializer for [b00.o_2]. */
fun uShortArraySerializer(): b_2<b00.o_2> = w1_2.c

/** Returns a builtin serializer for [m_2]. */
fun uLongArraySerializer(): b_2<m_2> = t1_2.c

/** Returns a builtin serializer for [r_2]. */
    fun uByteArraySerializer(): b_2<r_2> = z1_2.c


/**
 * Returns a builtin serializer for `Unit` type.
 */
    fun Unit.unitSerializer(): b_2<Unit> = b2_2.b

/**
 * Returns a builtin serializer for `Duration` type.
 */
    val Duration.Companion.durationSerializer: b_2<Duration>
    get() = u_2.a

    /**
     * Returns a builtin serializer for `Uuid` type.
     */
@OptIn(ExperimentalUuidApi::class)
    val kotlin.uuid.Uuid.Companion.uuidSerializer: b_2<Uuid>
    get() = c2_2.a

    /**
     * Unlike the companion accessors above, this property extends the nested a_2 declared in q_2
     * rather than a type named Companion. Its getter reads the held a2_2.a field and types it as
     * b_2<q_2>.
     */
    val q_2.a_2.serializer: b_2<q_2>
        get() = a2_2.a

    /**
     * Same pattern for b00.j, written fully qualified because the bare name j is already imported
     * from kotlinx.serialization.internal for the ByteArray accessor; the getter reads r1_2.a.
     */
    val b00.j.a_2.serializer: b_2<b00.j>
        get() = r1_2.a

    /**
     * Same pattern for l, with the getter reading u1_2.a and typing it as b_2<l>.
     */
    val l.a_2.serializer: b_2<l>
        get() = u1_2.a

    /**
     * Same pattern for b00.n_2, qualified because the bare n_2 imported here is the
     * kotlinx.serialization.internal one behind charArraySerializer; the getter reads x1_2.a.
     */
    val b00.n_2.a_2.serializer: b_2<b00.n_2>
        get() = x1_2.a
