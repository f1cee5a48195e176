/*
 * The start and end (exclusive) of a {…} marker that the text-highlight helpers found.
 */
package com.didi.payment.base.widget

data class Range(val start: Int, val end: Int)
