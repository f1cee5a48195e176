package app.payment.report

import com.didi.global.fintech.cashier.base.module.result.CPayResult

/**
 * 支付行为监控抽象接口
 * Abstract payment behavior monitoring interface.
 */
public interface PaymentBehaviorReporter {
    /**
     * 上报支付行为监控信息
     * Report payment behavior monitoring info.
     */
    public fun reqPaymentBehaviorMonitoring(
        detail: CPayResult,
        payState: String? = null,
        cancelSource: String,
    )
}
