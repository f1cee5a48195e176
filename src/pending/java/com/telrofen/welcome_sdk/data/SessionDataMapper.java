/*
 * Holds a ScanSession, two doubles and nine strings from construction. When applied to a
 * ProfileInfo, it forwards all of them in field order to ScanSession.build and returns that
 * result.
 */
package com.telrofen.welcome_sdk.data;

import com.telrofen.welcome_sdk.data.remote.beans.ProfileInfo;

import functions.AuthRequest;

public final class SessionDataMapper implements AuthRequest {
    public final ScanSession f$0;
    public final double f$1;
    public final double f$2;
    public final String f$3;
    public final String f$4;
    public final String f$5;
    public final String f$6;
    public final String f$7;
    public final String f$8;
    public final String f$9;
    public final String f$10;
    public final String f$11;

    public SessionDataMapper(ScanSession scanSession, double d, double d2, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        this.f$0 = scanSession;
        this.f$1 = d;
        this.f$2 = d2;
        this.f$3 = str;
        this.f$4 = str2;
        this.f$5 = str3;
        this.f$6 = str4;
        this.f$7 = str5;
        this.f$8 = str6;
        this.f$9 = str7;
        this.f$10 = str8;
        this.f$11 = str9;
    }

    /**
     * The argument is cast to ProfileInfo, so a non-null argument of any other type throws
     * ClassCastException. f$1 through f$11 are passed in their constructor order.
     */
    @Override
    public final Object apply(Object obj) {
        return ScanSession.build(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, (ProfileInfo) obj);
    }
}
