/*
 * The suggestion list part of the Pix bank search page (the banks matching the search, each
 * selectable), under the name the page contract gives it.
 */
package app.cashier.callback2

typealias RecordPresenter = binder.BankListTarget
