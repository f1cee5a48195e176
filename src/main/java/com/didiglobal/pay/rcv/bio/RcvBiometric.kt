/*
 * Serializable holder of four nullable strings; they are private, with no accessors here.
 */
package com.didiglobal.pay.rcv.bio

import java.io.Serializable

class RcvBiometric(
    private val oneId: String?,

    private val bizCode: String?,

    private val token: String?,

    private val ftoken: String?
) : Serializable
