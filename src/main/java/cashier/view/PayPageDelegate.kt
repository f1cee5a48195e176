/*
 * Marker subtype of CashierView, used as the view type that CashierPageView attaches.
 */
package cashier.view

interface PayPageDelegate: CashierView
