/*
 * Creates a new RecorderConnection on every call and returns that connection's client.
 */
package app.audio.recorder;

import com.didi.sdk.audiorecorder.service.multiprocess.conn.RecorderConnection;

public final class RecorderControllerFactory {
    public static RecorderClient create() {
        return new RecorderConnection().getClient();
    }
}
