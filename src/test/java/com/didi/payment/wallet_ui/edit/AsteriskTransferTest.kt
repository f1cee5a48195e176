/*
 * Masks a four-digit string through AsteriskTransfer.getTransformation and reads a slice of the
 * result one character at a time.
 */
package com.didi.payment.wallet_ui.edit

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/*
 * The asterisk mask: any part of the masked text read back is asterisks too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AsteriskTransferTest {

    @Test
    fun aPartOfTheMaskedTextIsMaskedToo() {
        val masked = AsteriskTransfer.getTransformation("1234", View(RuntimeEnvironment.getApplication()))

        // Indices 1 to 3 take two characters. Reading them through get, not toString, checks that
        // the slice's own characters come out masked as "**".
        val part = masked.subSequence(1, 3)
        assertEquals("**", (0 until part.length).map { part[it] }.joinToString(""))
    }
}
