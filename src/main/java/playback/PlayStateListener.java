/*
 * Told by a voice player how the playback of one request ended: completed or failed. The task
 * that asked for it waits for one of the two.
 */
package playback;

public interface PlayStateListener {
    void onPlayComplete(int requestId);

    void onPlayError(int requestId);
}
