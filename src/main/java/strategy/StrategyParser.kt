/*
 * Reads the blank monitor's execStrategy setting ("2,1,3": the seconds to wait before each check,
 * one number a check) into the list BlankCheckStrategy holds. Parts that are not whole numbers are
 * skipped.
 */
package strategy

object StrategyParser {

    @JvmStatic
    fun parse(execStrategy: String?): ArrayList<Int> {
        val delays = ArrayList<Int>()
        execStrategy?.split(",")?.forEach { part ->
            part.trim().toIntOrNull()?.let { delays.add(it) }
        }
        return delays
    }
}
