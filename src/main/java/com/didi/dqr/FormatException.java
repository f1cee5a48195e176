/*
 * Signals a format failure while reading a code. Outside test runs it reuses one shared instance
 * that has no stack trace.
 */
package com.didi.dqr;

/**
 * 格式异常
 */
public final class FormatException extends ReaderException {

    private static final FormatException INSTANCE = new FormatException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    private FormatException() {
    }

    private FormatException(Throwable cause) {
        super(cause);
    }

    public static FormatException getInstance() {
        // In test mode each call returns a new instance. Otherwise every caller gets the same
        // object.
        return inTestMode ? new FormatException() : INSTANCE;
    }

}
