/*
 * Connects the Apollo SDK to a Flutter engine. On attach it stores the application context and
 * registers init and config-update listeners with SdkManager under SDKType.Apollo. It also
 * registers the message channels with a new ApolloBridge. On detach it unregisters both SdkManager
 * entries.
 */
package apollo.bridge;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_apollo.config.ApolloInitListener;
import com.didi.flutter.uni_apollo.config.ApolloUpdateConfigListener;

import flutter.SdkManager;

import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Flutter plugin that registers the Apollo listeners and channels.
 **/
public class ApolloFlutterPlugin implements FlutterPlugin {

    /**
     * Static and overwritten on each attach; holds the application Context from the binding, which
     * lives as long as the process.
     */
    public static Context appContext;


    public ApolloFlutterPlugin() {
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        DartExecutor dartExecutor = binding.getFlutterEngine().getDartExecutor();
        appContext = binding.getApplicationContext();

        ApolloInitListener apolloInitListener = new ApolloInitListener();
        ApolloUpdateConfigListener apolloUpdateConfig = new ApolloUpdateConfigListener();
        SdkManager.getInstance().registerListener(SDKType.Apollo, apolloInitListener);
        SdkManager.getInstance().registerCallback(SDKType.Apollo, apolloUpdateConfig);
        // Each attach creates a new ApolloBridge, so its callback maps belong to that attachment.
        ApolloChannels.register(dartExecutor, new ApolloBridge());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        SdkManager.getInstance().unregisterListener(SDKType.Apollo);
        SdkManager.getInstance().unregisterCallback(SDKType.Apollo);
    }
}
