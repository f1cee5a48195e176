package app.facade;

/**
 * Contract with a single lookup that returns a channel identifier string.
 */
public interface ChannelInfo2 {

    String getChannelId();
}
