package app.facade.impl;

import app.facade.AppInfoProxy;
import app.facade.ChannelInfo2;

/**
 * The channel behind ChannelInfoProxy: the channel the app reports about itself through
 * AppInfoProxy.
 */
public final class AppChannelInfo implements ChannelInfo2 {

    @Override
    public String getChannelId() {
        return AppInfoProxy.getInstance().getChannel();
    }
}
