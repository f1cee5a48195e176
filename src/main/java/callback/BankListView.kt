/*
 * The suggestion list part of the Pix bank search page, under the name the search page view
 * gives it.
 */
package callback

typealias BankListView = binder.BankListTarget
