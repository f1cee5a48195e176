/*
 * The cashier callback type under which a presenter keeps its SOFI pay-result processor, the one
 * that turns the return from a minimized SOFI page and its pay codes into a pay result.
 */
package cashier.callback

interface SofiPayListener : CashierCallback
