/*
 * Answers whether any code in an in-memory registry falls in a group chosen by id. Each group id
 * maps to a fixed code list: id 1001 selects the list holding 100 and 80, and id 1002 selects the
 * list holding 1001.
 */
package app.ui.util

// Keeps a list of registered integer codes and checks them against fixed code groups
object CodeRegistry {
    /**
     * A list rather than a set, so duplicates are kept; unregister removes one occurrence, so a
     * code registered twice stays registered after one unregister.
     */
    private val registered = mutableListOf<Int>()

    private val primaryCodes = listOf(10, 20, 30, 40, 70, 100)
    private val secondaryCodes = listOf(10, 20, 30, 40, 70, 100)
    private val shortCodes = listOf(10, 20, 30, 40)
    private val tertiaryCodes = listOf(10, 20, 30, 40, 70, 100)
    private val specialCodes = listOf(1001)
    private val extraCodes = listOf(100, 80)

    fun register(code: Int): Boolean = registered.add(code)

    fun hasRegisteredInGroup(groupId: Int): Boolean {
        if (registered.isEmpty()) return false
        // Unknown group ids return false, as does an empty registry.
        val groupCodes = when (groupId) {
            10 -> primaryCodes
            30 -> secondaryCodes
            80 -> shortCodes
            90 -> tertiaryCodes
            1001 -> extraCodes
            1002 -> specialCodes
            else -> return false
        }
        // Example: after register(70), group 10 returns true but group 80 returns false, because
        // shortCodes stops at 40.
        return groupCodes.any { it in registered }
    }

    fun isRegistered(code: Int): Boolean = registered.contains(code)

    fun unregister(code: Int): Boolean = registered.remove(code)
}
