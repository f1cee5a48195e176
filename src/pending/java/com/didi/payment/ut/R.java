package com.didi.payment.ut;

public final class R {
    private R() {}
}
