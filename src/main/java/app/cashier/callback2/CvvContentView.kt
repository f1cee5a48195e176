/*
 * Content part of the CVV page (the CVV input area). It is shown or hidden with the data it can
 * render; the page itself adds no more members.
 */
package app.cashier.callback2

interface CvvContentView : BaseCashierCallback
