/*
 * A wallet view that can take on the wallet's freeze state (the account or a SKU frozen or not):
 * apply is told the current state.
 */
package com.didi.payment.base.view.helper;

public interface IViewFreezeApplyer {
    enum FreezeState {
        NORMAL,
        FROZEN
    }

    void apply(FreezeState state);
}
