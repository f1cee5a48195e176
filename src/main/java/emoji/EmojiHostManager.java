/*
 * The host the IM emoji pictures are served from, kept once the first emoji list is loaded.
 */
package emoji;

public final class EmojiHostManager {
    private static final EmojiHostManager INSTANCE = new EmojiHostManager();
    private volatile String host;

    private EmojiHostManager() {
    }

    public static EmojiHostManager getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
