/*
 * Keeps hit regions and full-screen flags per page in process-wide companion maps and serves them
 * to FlutterTouchDispatchFrameLayout. The data is filled through the PageTouchListener callbacks.
 * Region keys come from `pageId.toString()`, so a null id is stored and read under "null".
 * `setFullScreenIntercept`, by contrast, ignores null and empty ids.
 */
package com.didiglobal.driver_uni_foundation.baseklt.touch_dispatch

import hotarea.HitRegion
import touch.PageTouchListener

/**
 * 按 pageId 保存 flutter 上报的热区及兜底标识
 */
class FlutterHitRegistry : PageTouchListener {

    companion object {
        // 以 pageId 为 key 保存热区
        var hitsByPage: MutableMap<String, MutableList<HitRegion>?> = mutableMapOf()
        var flagsByPage: MutableMap<String, Boolean> = mutableMapOf()

        fun removeFlag(pageId: String?) {
            pageId?.let { flagsByPage.remove(it) }
        }

        fun clearHits(pageId: String?) {
            // This stores null rather than removing the key, so `getHitsForPage` then returns a
            // new empty list.
            hitsByPage[pageId.toString()] = null
        }

        fun getHitsForPage(pageId: String?): MutableList<HitRegion> {
            return hitsByPage[pageId.toString()] ?: mutableListOf()
        }

        fun isPageFlagged(pageId: String?): Boolean {
            return flagsByPage[pageId.toString()] ?: false
        }
    }

    override fun setFullScreenIntercept(pageId: String?, isFullScreen: Boolean) {
        pageId?.let {
            val key = if(it.isNotEmpty()) it else null
            key?.let { pageIdKey->
                flagsByPage[pageIdKey] = isFullScreen
            }
        }
    }

    override fun setTouchAreas(pageId: String?, areas: MutableList<HitRegion>?) {
        // Resetting first means a null or empty list leaves the page with no regions. A non-empty
        // list is stored as the same list object.
        hitsByPage.put(pageId.toString(), null)
        if(!areas.isNullOrEmpty()) {
            hitsByPage[pageId.toString()] = areas
        }
    }
}
