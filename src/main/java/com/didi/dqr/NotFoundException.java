/*
 * Signals that no code was found. Unlike the checksum and format exceptions, it always returns one
 * shared instance, even in test mode.
 */
package com.didi.dqr;

/**
 * 未找到条码时的异常
 */
public final class NotFoundException extends ReaderException {

    @SuppressWarnings("ThrowableInstanceNeverThrown")
    private static final NotFoundException INSTANCE = new NotFoundException();

    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    private NotFoundException() {
    }

    public static NotFoundException getInstance() {
        return INSTANCE;
    }

}
