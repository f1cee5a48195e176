package com.didi.payment.foundation;

public final class R {
    //为了防止外部new 这里提供了私有的无参构造器
    private R() {
    }
}
