/*
 * Turns a nullable Int into a plain Int, mapping null to 0.
 */
package utils

fun Int?.toIntOrZero(): Int {
    if(this == null) {
        return 0
    }
    return this
}
