/*
 * Declares a class whose only member is an empty companion object.
 */
package app.net.transport

class ShareTrackDefaults {
    companion object
}
