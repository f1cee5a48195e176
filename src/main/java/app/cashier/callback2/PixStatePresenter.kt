/*
 * Pix state part of a cashier presenter page: the bank details part (logo, name, details, terms
 * and pay button) that the Pix details page's binder fills, under the name the page contract
 * gives it.
 */
package app.cashier.callback2

typealias PixStatePresenter = callback.PixDetailsView
