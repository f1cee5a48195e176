/*
 * A process-wide holder that maps string keys to web containers; lookup never returns null and
 * hands back a new FallbackEntry when nothing usable is registered.
 */
package com.pribeno.diff_base

import app.webcontainer.WebContainerBase
import app.webcontainer.WebContainerLauncher

object BridgeRegistry {
    private val registry = KeyedListMap()

    class FallbackEntry : WebContainerBase {}

    fun lookup(key: String): WebContainerBase {
        return registry.getFirst(key) ?: FallbackEntry()
    }

    var listener: WebContainerLauncher? = null

    /**
     * b is stored only when non-null, while a is stored even when null.
     */
    fun register(key: String, a: WebContainerBase?, b: WebContainerBase? = null) {
        registry.add(key, a, b)
    }
}
