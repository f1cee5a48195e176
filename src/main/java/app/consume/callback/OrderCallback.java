/*
 * The callback a phone top-up order creation reports through (CsOrderView.createOrder). No file
 * implements or calls it, so it is a type without methods.
 */
package app.consume.callback;

public interface OrderCallback {
}
