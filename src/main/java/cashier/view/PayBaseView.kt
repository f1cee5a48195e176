/*
 * The view side of a cashier page that a presenter drives (fast-pay sync, CVV, pay state, pay
 * detail pages...): a page delegate with its root view.
 */
package cashier.view

interface PayBaseView : PayPageDelegate
