/*
 * Singleton that forwards dialog requests to the DialogService provider found through
 * ServiceLoader. The holder class creates the instance on the first getInstance, and the provider
 * lookup runs once at that point.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class DialogProxy implements DialogService {
    public static final DialogProxy getInstance() {
        return DialogProxyHolder.instance;
    }

    @Override
    public final void showDialog(Activity activity, String title, String msg, String positive, View.OnClickListener positiveListener, String negative, View.OnClickListener negativeListener) {
        DialogService provider = this.delegate;
        if (provider != null) {
            provider.showDialog(activity, title, msg, positive, positiveListener, negative, negativeListener);
        }
    }

    private static final class DialogProxyHolder {
        static final DialogProxy instance = new DialogProxy();
    }

    /**
     * A null lookup result stays null for good, so every showDialog call then does nothing.
     */
    private final DialogService delegate = ServiceLoader.create(DialogService.class).getProvider();

    private DialogProxy() {
    }
}
