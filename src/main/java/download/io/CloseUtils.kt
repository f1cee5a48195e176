/*
 * Closes streams for the package download code without letting a failed close escape: a null
 * stream is skipped and an IOException from close is dropped.
 */
package download.io

import java.io.Closeable
import java.io.IOException

object CloseUtils {
    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: IOException) {
            // nothing to do: the stream is given up either way
        }
    }
}
