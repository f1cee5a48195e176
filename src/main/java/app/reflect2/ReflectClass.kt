/*
 * Describes a class at runtime by its simple and qualified names, both nullable, plus an instance
 * test; the cast extension relies on isInstance and qualifiedName to check values before casting
 * them.
 */
package app.reflect2

import app.reflect2.Classifier

public interface ReflectClass<T> : Classifier, Annotated {
    /**
     * Simple name of this class.
     */
    public val simpleName: String?

    /**
     * Qualified name of this class.
     * 限定名（带包名）
     */
    public val qualifiedName: String?

    /**
     * Checks whether the given [value] is an instance of this class.
     */
    public fun isInstance(value: Any?): Boolean

    /**
     * Returns a hash code for this class object.
     */
    public override fun hashCode(): Int
}
