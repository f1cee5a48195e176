/*
 * The header part of the Pix pages (close button, title and rule link), under the name the Pix
 * page views give it.
 */
package callback

typealias HeaderView = app.cashier.callback2.HeaderViewBinderTarget
