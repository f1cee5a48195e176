/*
 * Stand-in for the cross-platform tracking SDK's engine indicators (EngineItem, the maker's SDK, not
 * served by any registry): the names of the engine events that EngineReporter sends.
 */
package com.didi.crossplatform.track.model

class EngineItem {
    enum class CommonIndicator(val eventName: String) {
        ENGINE_INIT("engine_init")
    }
}
