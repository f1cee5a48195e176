/*
 * Routes bubble commands to observers grouped by a page key. Observers register under a page, and
 * each post or notify call forwards to every observer of that page in registration order. All
 * state is one process-wide map, so an observer stays reachable until it is unregistered.
 */
package com.didi.payment.wallet_ui.bubble.event

import com.didi.payment.wallet_ui.bubble.BubbleViewObserver

object BubbleEventManager {
    /**
     * Each page's list keeps observers in registration order and never gains duplicates or nulls
     * through register.
     */
    private val observerMap = LinkedHashMap<String, MutableList<BubbleViewObserver?>>()


    fun register(page: String, observer: BubbleViewObserver?) {
        // The empty list is created and stored even when observer is null, so a null registration
        // still makes the page key exist.
        val mutablePages = observerMap[page]?:let{
            val list = mutableListOf<BubbleViewObserver?>()
            observerMap[page] = list
            list
        }
        observer?.let {
            // contains compares with equals, so registering the same observer twice for a page
            // keeps one entry.
            if (!mutablePages.contains(it)) {
                mutablePages.add(it)
            }
        }
    }

    fun unRegister(page: String, observer: BubbleViewObserver?) {
        if (observer == null) {
            return
        }
        if (observerMap[page] == null) {
            return
        }
        // An emptied list is not removed; the page key stays mapped to an empty list.
        observerMap[page]?.remove(observer)
    }

    fun postBubbleHideEvent(page: String) {
        observerMap[page]?.let {
            for (item in it) {
                item?.hideBubbleView()
            }
        }


    }

    fun postBubbleShowEvent(page: String, event: BubbleEvent) {
        observerMap[page]?.let {
            for (item in it) {
                item?.showBubbleView(event)
            }
        }
    }

    /**
     * bubbleTag defaults to empty and is passed unchanged to every observer of the page.
     */
    fun postBubbleScrollEvent(offsetX: Int, offsetY: Int, page: String, bubbleTag: String = "") {
        observerMap[page]?.let {
            for (item in it) {
                item?.scrollBubbleView(offsetX, offsetY, bubbleTag)
            }

        }
    }

    fun notifyScrollState(isScrolling: Boolean, page: String) {
        observerMap[page]?.let {
            for (item in it) {
                item?.scrollStateChange(isScrolling)
            }
        }
    }

    /**
     * Unlike the scroll post, this also hands the page name to each observer.
     */
    fun downOffsetBubble(offsetX: Int, offsetY: Int, page: String) {
        observerMap[page]?.let {
            for (item in it) {
                item?.downOffsetBubble(offsetX, offsetY, page)
            }
        }
    }

}
