/*
 * Order actions: submitting with amount, item, mobile and voucher strings; creating an order that
 * reports through an OrderCallback; tracking an event id; and reporting request errors.
 */
package app.consume.view;

import com.didi.consume.phone.model.CsCreateOrderBody;

import app.consume.callback.OrderCallback;

public interface CsOrderView {
    //订单行为
    void submitOrder(int business, String outAmount, String itemCode, String mobile, String voucherCode);

    void createOrder(int business, String countryCode, CsCreateOrderBody csCreateOrderBody, OrderCallback callback);

    void trackOmega(int eventId);

    void onRequestError(int errorCode, String errorMessage);
}
