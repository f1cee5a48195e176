/*
 * Wraps one nullable text value, kept private and never exposed.
 */
package app.model

class TextHolder(
    private val text:String?
)
