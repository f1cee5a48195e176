package global.didi.pay.merchant.processor;

public final class R {
    private R() {
    }
}
