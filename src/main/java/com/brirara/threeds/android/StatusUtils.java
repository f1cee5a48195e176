/*
 * Holds small lookups: which transaction statuses count as completed, which message types are
 * results, and a generic search for an enum constant by its value.
 */
package com.brirara.threeds.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class StatusUtils {

    private static final List<TransactionStatus> completedStatuses = new ArrayList<>(Arrays.asList(
            TransactionStatus.AUTHENTICATED,
            TransactionStatus.NOT_AUTHENTICATED));

    private static final List<MessageType> resultMessageTypes = new ArrayList<>(Arrays.asList(MessageType.C_RES,
            MessageType.ERROR));

    static boolean isResultMessageType(MessageType messageType) {
        return resultMessageTypes.contains(messageType);
    }

    static boolean isCompletedStatus(TransactionStatus transactionStatus) {
        return completedStatuses.contains(transactionStatus);
    }

    /**
     * Scans the constants in declaration order and returns the first whose getValue equals the
     * given value, or null when none match. Types must match, so an Integer 1 does not match a
     * String "1".
     */
    static <E extends Enum<E> & ValuedEnum> E findEnumByValue(Class<E> enumClass, Object value) {
        for (E element : enumClass.getEnumConstants()) {
            if (element.getValue().equals(value)) {
                return element;
            }
        }
        return null;
    }

}
