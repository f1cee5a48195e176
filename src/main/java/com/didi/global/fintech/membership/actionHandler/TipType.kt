/*
 * Kinds of tip, each carrying an integer value and serializable.
 */
package com.didi.global.fintech.membership.actionHandler

import java.io.Serializable

enum class TipType(val value: Int): Serializable {
    ID_NUMBER(1),
    NAME(2),
}
