/*
 * Creates the loading view without attaching it to any window. show must make it visible without
 * starting the animation, and hide must leave it GONE and not loading.
 */
package com.didichuxing.security.cardverify.globalpay.view

import android.app.Application
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalPayLottieLoadingViewTest {

    @Test
    fun aViewNotOnScreenDefersItsStartAndHideLeavesItStoppedAndGone() {
        // The view is never attached, so it stays off screen for the whole test.
        val view = GlobalPayLottieLoadingView(RuntimeEnvironment.getApplication())

        view.show()
        assertEquals(View.VISIBLE, view.visibility)
        // Visible but not animating: while off screen, starting the animation is put off.
        assertFalse(view.isAnimating)

        view.hide()
        assertEquals(View.GONE, view.visibility)
        // After hide, the loading flag must be cleared as well as the view being GONE.
        assertFalse(view.isLoading)
    }
}
