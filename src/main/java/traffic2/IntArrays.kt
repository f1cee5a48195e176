/*
 * isNullOrEmpty for the int arrays of traffic color codes TrafficDataTracker checks (the standard
 * library has it for object arrays and collections only).
 */
package traffic2

fun IntArray?.isNullOrEmpty(): Boolean = this == null || this.isEmpty()
