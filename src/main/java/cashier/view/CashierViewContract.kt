/*
 * Joins the 3DS, top-up, share and page-change callbacks into one contract that a cashier screen
 * implements.
 */
package cashier.view

interface CashierViewContract : ThreeDsCallback, CashierTopUpHandler, ShareCallback,
    PageChangeCallback
