package com.google.android.apps.gmm.base.components.gmmrecyclerview

import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The GMM list leaves a drag across its only scroll axis to its children: a vertical list does not
 * take a mostly sideways move, but does take a mostly vertical one.
 */
@RunWith(RobolectricTestRunner::class)
class GmmRecyclerViewTest {

    @Test
    fun sidewaysDragOnVerticalListIsNotIntercepted() {
        val list = GmmRecyclerView(RuntimeEnvironment.getApplication(), null)
        list.layoutManager = LinearLayoutManager(RuntimeEnvironment.getApplication())
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertFalse(list.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30f, 10f, 0)))
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(list.onInterceptTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 10f, 30f, 0)))
    }
}
