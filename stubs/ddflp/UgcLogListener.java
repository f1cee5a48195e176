/*
 * Stand-in for the in-house fused location provider's log callback (ddflp.UgcLogListener, the
 * maker's native fusion engine): lines to keep and lines to upload.
 */
package ddflp;

public interface UgcLogListener {
    void forceLog(String message);

    void logForUploadUGC(String message);
}
