// Stand-in for Flutter's io.flutter.plugin.platform.PlatformPlugin (Flutter embedding, not on Maven
// Central): answers Dart's system UI requests for an activity; here it only keeps its binding.
package io.flutter.plugin.platform;

import android.app.Activity;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    private Activity activity;
    private final PlatformChannel platformChannel;
    private final PlatformPluginDelegate delegate;

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this(activity, platformChannel, null);
    }

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel, PlatformPluginDelegate delegate) {
        this.activity = activity;
        this.platformChannel = platformChannel;
        this.delegate = delegate;
    }

    public void updateSystemUiOverlays() {
    }

    public void destroy() {
        activity = null;
    }

    public interface PlatformPluginDelegate {
        boolean popSystemNavigator();
    }
}
