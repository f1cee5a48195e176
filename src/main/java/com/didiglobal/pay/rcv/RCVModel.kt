/*
 * Enum with a single constant and no other members or behavior.
 */
package com.didiglobal.pay.rcv

enum class RCVModel {
    RCV_MODEL_PAY,
    ;

}
