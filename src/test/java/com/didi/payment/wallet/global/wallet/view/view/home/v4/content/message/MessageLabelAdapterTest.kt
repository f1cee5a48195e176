/*
 * Gives a MessageLabelAdapter built with an empty lambda, and never given labels, to a bare
 * RecyclerView, lays it out at 300x300 px, and expects no children.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/*
 * The label list as the message slip card clears it when there are no labels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageLabelAdapterTest {

    @Test
    fun theClearedLabelListLaysOutEmpty() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        // The lambda does nothing, and the adapter receives no labels before layout.
        list.adapter = MessageLabelAdapter {}

        list.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 300, 300)

        // Zero children means the adapter with no labels reports no items, and the layout stays
        // empty.
        assertEquals(0, list.childCount)
    }
}
