/*
 * Base of the models a verification step receives from the server (such as CvvVerifyModel). They
 * travel in Intents to the step's screen, so the base is Serializable.
 */
package com.didi.global.fintech.cashier.base.common.model.base

import java.io.Serializable

open class VerifyModel : Serializable
