/*
 * The wallet account levels that the home page saves after each successful home request: the KYC
 * status, the full KYC status and whether full KYC is offered, the account status and the
 * authentication status.
 */
package com.didi.payment.wallet.global.model;

import com.didi.payment.base.service.IWalletService;

import java.io.Serializable;

public class WalletAccountData implements Serializable {
    private int status;
    private int fullKycStatus;
    private boolean supportFullKyc;
    private IWalletService.AccountInfo accountStatus;
    private String authenticationStatus;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFullKycStatus() {
        return fullKycStatus;
    }

    public void setFullKycStatus(int fullKycStatus) {
        this.fullKycStatus = fullKycStatus;
    }

    public boolean getSupportFullKyc() {
        return supportFullKyc;
    }

    public void setSupportFullKyc(boolean supportFullKyc) {
        this.supportFullKyc = supportFullKyc;
    }

    public IWalletService.AccountInfo getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(IWalletService.AccountInfo accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }
}
