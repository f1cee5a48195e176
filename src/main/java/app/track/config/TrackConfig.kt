/*
 * The labels an EventTracker puts on every event it sends: the reporting source and its version,
 * and optional type, sub-type and scene.
 */
package app.track.config

class TrackConfig {
    var source: String? = null
    var version: String? = null
    var type: String? = null
    var subType: String? = null
    var scene: String? = null
}
