/*
 * One balance account on the balance detail page (written from its readers): whether it is
 * active, its balance card, its default top-up method, and the message shown when it is not active.
 */
package com.didi.sdk.global.balance.model.bean;

import java.io.Serializable;

public class BalanceAccount implements Serializable {
    public boolean isActive;
    public String message;
    public BalanceDetail balanceDetail;
    public TopUpMethodDetail topUpMethodDetail;
}
