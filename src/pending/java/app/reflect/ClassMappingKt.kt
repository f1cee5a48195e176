/*
 * Converts between ReflectClass wrappers and java.lang.Class objects, by casting to f_2 in one
 * direction and calling q_2.b in the other. getJavaObjectType also swaps primitive classes for
 * their boxed wrapper classes.
 */
package app.reflect

import app.reflect2.ReflectClass
import kotlin.jvm.internal.f_2
import kotlin.jvm.internal.q_2

/**
 * 反射工具 - 类映射
 */

/**
 * 获取 Kotlin 类对应的 Java Class。
 * @param c 反射类（非空）
 * @return Java Class，类型为 [T]
 */
fun <T: Any> getJavaClass(c: ReflectClass<T>): Class<T> = (c as f_2).a() as Class<T>

/**
 * 获取 Java 对象类型（用于装箱类型）。
 * @param c 反射类（非空）
 * @return Java Class，类型为 [T]
 */
fun <T: Any> getJavaObjectType(c: ReflectClass<T>): Class<T> {
    // The cast requires c to be an f_2 at runtime; any other ReflectClass throws
    // ClassCastException.
    val clazz = (c as f_2).a()
    // Reference classes such as String or an already boxed Integer are returned unchanged.
    if (!clazz.isPrimitive) {
        return clazz as Class<T>
    }
    // 基本类型映射为对应的装箱类型
    return when (clazz.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> clazz
    } as Class<T>
}

/**
 * 创建 Kotlin 反射类（非空）。
 * @param c Java Class（非空）
 * @return 反射类用于目标类型 [T]
 */
fun <T: Any> kotlinClassOf(c: Class<T>): ReflectClass<T> = q_2.b(c) as ReflectClass<T>
