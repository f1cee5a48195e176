/*
 * A page that an access block (AccessBlockEvent) may close: isNeedFinish says whether it does.
 */
package com.didi.payment.base.anti;

public interface IAccessBlock {
    boolean isNeedFinish();
}
