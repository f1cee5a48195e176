/*
 * Lazily created, process-wide singleton whose media type is always "share_media".
 */
package app.share2;

public class ShareMediaConfig {
    private static volatile ShareMediaConfig instance = null;

    private String mediaType;

    private ShareMediaConfig() {
        mediaType = "share_media";
    }

    public static ShareMediaConfig getInstance() {
        // The volatile field plus the second check inside the lock ensure only one instance is
        // created and published fully.
        if (instance == null) {
            synchronized (ShareMediaConfig.class) {
                if (instance == null) {
                    instance = new ShareMediaConfig();
                }
            }
        }
        return instance;
    }

    public String getMediaType() {
        return mediaType;
    }
}
