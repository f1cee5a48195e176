/*
 * Tells which map business a map belongs to: isEatsBiz is true for the food-delivery (Eats)
 * business names, "food" and "eats" in any case; the ride-hailing map ("driver") and any other
 * name are not Eats.
 */
package maps

object BiometricVerifier {
    @JvmStatic
    fun isEatsBiz(bizName: String?): Boolean {
        return "food".equals(bizName, ignoreCase = true) || "eats".equals(bizName, ignoreCase = true)
    }
}
