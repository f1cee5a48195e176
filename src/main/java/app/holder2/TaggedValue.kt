/*
 * Pairs an optional string tag with an optional value of any type.
 */
package app.holder2

class TaggedValue2<D> (val tag: String?=null, val value: D?=null)
