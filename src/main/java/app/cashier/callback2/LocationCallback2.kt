/*
 * State model part of a cashier pay or record page. It is shown or hidden with the data it can render; the page
 * itself adds no more members.
 */
package app.cashier.callback2

interface LocationCallback2 : BaseCashierCallback
