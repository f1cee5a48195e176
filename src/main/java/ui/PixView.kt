/*
 * The suggestion list part of the Pix bank search page, under the name its view binder gives it.
 */
package ui

typealias PixView = binder.BankListTarget
