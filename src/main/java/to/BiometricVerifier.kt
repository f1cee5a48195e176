/*
 * Collection check used before a list read from remote config is taken over: valid means present
 * and not empty.
 */
package to

object BiometricVerifier {
    @JvmStatic
    fun isValid(collection: Collection<*>?): Boolean = collection != null && collection.isNotEmpty()
}
