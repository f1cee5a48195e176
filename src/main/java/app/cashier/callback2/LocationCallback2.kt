/*
 * The search box part of the Pix bank and bank search pages (search text, cancel and focus),
 * under the name the page contracts give it.
 */
package app.cashier.callback2

typealias LocationCallback2 = BankSearchView
