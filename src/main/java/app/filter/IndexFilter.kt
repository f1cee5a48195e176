/*
 * Decides, for each integer index, whether that index is accepted.
 */
package app.filter

interface IndexFilter {
  fun accept(index: Int): Boolean
}
