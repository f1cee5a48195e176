/*
 * Signals a checksum failure while reading a code. Outside test runs it reuses one shared instance
 * that has no stack trace.
 */
package com.didi.dqr;

/**
 * 校验和异常
 */
public final class ChecksumException extends ReaderException {

    private static final ChecksumException INSTANCE = new ChecksumException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    private ChecksumException() {
    }

    private ChecksumException(Throwable cause) {
        super(cause);
    }

    public static ChecksumException getInstance() {
        // In test mode each call returns a new instance. Otherwise every caller gets the same
        // object.
        return inTestMode ? new ChecksumException() : INSTANCE;
    }

}
