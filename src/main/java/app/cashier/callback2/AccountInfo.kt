/*
 * Account part of a cashier detail page. It is shown or hidden with the data it can render; the page
 * itself adds no more members.
 */
package app.cashier.callback2

interface AccountInfo : BaseCashierCallback
