/*
 * Result part (success or empty state) of a cashier page. It is shown or hidden with the data it can render; the page
 * itself adds no more members.
 */
package app.cashier.callback2

interface ResultViewBinderTarget : BaseCashierCallback
