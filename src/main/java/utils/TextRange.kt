/*
 * Holds the start and end indices of one matched span of text.
 */
package utils

internal class TextRange(val start: Int, val end: Int)
