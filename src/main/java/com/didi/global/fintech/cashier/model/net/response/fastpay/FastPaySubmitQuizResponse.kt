/*
 * Reply to the fast-pay questionnaire submission; the settings page reads no field of it and
 * re-reads the fast-pay info afterwards.
 */
package com.didi.global.fintech.cashier.model.net.response.fastpay

import java.io.Serializable

class FastPaySubmitQuizResponse : Serializable
