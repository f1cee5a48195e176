/*
 * Base for the reader exceptions that are thrown often, such as checksum, format and not found.
 */
package com.didi.dqr;

/**
 * parse一维码和二维码时扔出的异常
 */

public abstract class ReaderException extends Exception {

    @SuppressWarnings("StaticVariableMayNotBeInitialized")
    protected static final boolean inTestMode = System.getProperty("surefire.test.class.path") != null;

    protected static final StackTraceElement[] EMPTY_STACK_TRACE = {};


    ReaderException() {
    }

    ReaderException(Throwable cause) {
        super(cause);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        // Returning null skips capturing a stack trace, which keeps throwing these exceptions
        // cheap.
        return null;
    }

}
