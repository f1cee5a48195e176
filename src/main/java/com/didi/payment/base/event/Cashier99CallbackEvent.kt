/*
 * Holds a nullable, mutable Bundle as an event payload.
 */
package com.didi.payment.base.event

import android.os.Bundle

class Cashier99CallbackEvent(var bundle: Bundle?)
