/*
 * Holds one match's start and end offsets as the matcher reports them, with end exclusive.
 */
package calsato

internal class TextRange(val start: Int, val end: Int)
