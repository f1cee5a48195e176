/*
 * The frequent-bank grid part of the Pix bank page, under the name the page contract gives it.
 */
package app.cashier.callback2

typealias PixPresenter = callback.PixBankGridView
