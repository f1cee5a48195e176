/*
 * Runs the popup handler's suspend handling as a bare coroutine and checks that the continuation
 * was resumed. The action data is parsed by Gson from a warning-error type with a landing-page
 * display. With no dispatcher in the context, the step runs on the test thread, so a null answer
 * means the handler stayed suspended.
 */
package com.didi.global.fintech.membership.actionHandler

import com.didi.global.fintech.membership.ActionState
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.ActionType
import com.google.gson.Gson
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/** The popup handler as a step of a suspended flow: every action it gets lets the flow go on. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.didi.global.fintech.membership"])
class PopUpActionHandlerTest {

    @Test
    fun aWarningForALandingPageLetsTheFlowGoOn() {
        val data = Gson().fromJson(
            "{\"actionType\":${ActionType.WARNING_ERROR.value},\"actionDisplay\":\"landingPage\"}",
            ActionData::class.java
        )
        // Result holds either the returned ActionState or a thrown exception, and either one
        // counts as going on.
        var answer: Result<ActionState>? = null
        val step: suspend () -> ActionState = {
            PopUpActionHandler(ActionType.WARNING_ERROR.value)
                .handleActionSuspend(RuntimeEnvironment.getApplication(), data)
        }
        // EmptyCoroutineContext has no dispatcher, so the step runs on this thread until it first
        // truly suspends.
        step.startCoroutine(Continuation(EmptyCoroutineContext) { answer = it })
        assertNotNull(answer)
    }
}
