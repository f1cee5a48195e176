/*
 * What the global wallet's top-up page opens with: the page of the top-up flow to show first.
 */
package com.didi.payment.wallet.open.param;

import java.io.Serializable;

public class GlobalTopUpParam implements Serializable {
    public int page;
}
