/*
 * hasText as a top-level function: true for text holding at least one non-blank character.
 */
package textutil

fun hasText(text: CharSequence?): Boolean = TextChecks.hasText(text)
