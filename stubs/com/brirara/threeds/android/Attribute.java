/*
 * Stand-in for the renamed 3-D Secure SDK's device attribute (not in the repository): one EMV 3DS
 * device parameter, named by its identifier, with the AccountUtils method that reads it and the
 * last value read. A value is either present or replaced by the EMV "no value" reason code
 * (RE01 market or regional restriction, RE02 not supported by the platform version, RE03
 * permission not granted, RE04 null or blank), which is what the device data then carries.
 */
package com.brirara.threeds.android;

import java.lang.reflect.Method;

final class Attribute {

    static final class Value {
        enum NoValueReason {
            MARKET_OR_REGIONAL_RESTRICTION("RE01"),
            NOT_SUPPORTED_BY_PLATFORM_VERSION("RE02"),
            PERMISSION_NOT_GRANTED("RE03"),
            VALUE_IS_NULL_OR_BLANK("RE04");

            private final String code;

            NoValueReason(String code) {
                this.code = code;
            }

            String getCode() {
                return code;
            }
        }

        private final Object value;
        private final NoValueReason reason;

        Value(Object value) {
            this.value = value;
            this.reason = null;
        }

        Value(NoValueReason reason) {
            this.value = null;
            this.reason = reason;
        }

        boolean isPresent() {
            return reason == null;
        }

        boolean isAvailable() {
            return isPresent();
        }

        /** The value read, or null when there is none. */
        Object get() {
            return value;
        }

        /** The value read, or the reason code when there is none. */
        Object getValue() {
            return reason == null ? value : reason.getCode();
        }
    }

    final String id;
    final AttrGatheringMethod gatheringMethod;
    final Method method;
    Value value;

    Attribute(String id, AttrGatheringMethod gatheringMethod, Method method) {
        this.id = id;
        this.gatheringMethod = gatheringMethod;
        this.method = method;
    }

    String getName() {
        return id;
    }

    Value getValue() {
        return value;
    }

    Value getResult() {
        return value;
    }
}
