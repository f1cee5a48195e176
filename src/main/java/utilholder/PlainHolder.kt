/*
 * Open, empty internal class; any behaviour must come from subclasses.
 */
package utilholder

internal open class PlainHolder
