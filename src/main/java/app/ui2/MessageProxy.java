/*
 * Singleton that forwards show and dismiss to the MessageService provider found through
 * ServiceLoader. The holder class creates the instance on the first getInstance, and the provider
 * lookup runs once at that point.
 */
package app.ui2;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class MessageProxy implements MessageService {
    public static final MessageProxy getInstance() {
        return MessageProxyHolder.instance;
    }

    @Override
    public final void show(Context context, String msg) {
        MessageService provider = this.delegate;
        if (provider != null) {
            provider.show(context, msg);
        }
    }

    @Override
    public final void dismiss(Context context, String msg) {
        MessageService provider = this.delegate;
        if (provider != null) {
            provider.dismiss(context, msg);
        }
    }

    private static final class MessageProxyHolder {
        static final MessageProxy instance = new MessageProxy();
    }

    /**
     * A null lookup result stays null for good, so both show and dismiss then do nothing.
     */
    private final MessageService delegate = ServiceLoader.create(MessageService.class).getProvider();

    private MessageProxy() {
    }
}
