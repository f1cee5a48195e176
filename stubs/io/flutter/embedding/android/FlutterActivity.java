// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (Flutter embedding, not on
// Maven Central). The activity shows one engine (cached by id or new) in a FlutterView, attaches
// the engine's plugins to itself and drives the engine's lifecycle channel; no Dart UI is drawn.
// A subclass may take over parts of that (attachToEngineAutomatically, shouldAttachEngineToActivity,
// shouldDispatchAppLifecycleState, providePlatformPlugin), as with Flutter's host hooks; `delegate`
// is set from onCreate until the end of onDestroy.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.platform.PlatformPlugin;

/**
 * Unlike Flutter's activity, this one passes no new intents, user-leave hints, memory trims,
 * window focus changes or saved instance state on to the engine.
 */
public class FlutterActivity extends Activity implements LifecycleOwner, FlutterEngineProvider,
        PlatformPlugin.PlatformPluginDelegate {
    public static final int FLUTTER_VIEW_ID = View.generateViewId();

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private FlutterEngine flutterEngine;
    private FlutterView flutterView;
    private boolean isFlutterEngineFromHost;
    private PlatformPlugin platformPlugin;
    protected FlutterActivityAndFragmentDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        delegate = new FlutterActivityAndFragmentDelegate(this);
        setUpFlutterEngine();
        if (shouldAttachEngineToActivity()) {
            flutterEngine.getActivityControlSurface().attachToActivity(this, getLifecycle());
        }
        platformPlugin = providePlatformPlugin(this, flutterEngine);
        configureFlutterEngine(flutterEngine);
        if (getCachedEngineId() == null) {
            flutterEngine.getNavigationChannel().setInitialRoute(getInitialRoute());
        }
        flutterView = createFlutterView();
        flutterView.setId(FLUTTER_VIEW_ID);
        // Flutter also switches away from the launch theme and makes the window transparent for a
        // transparent background; this stub does neither.
        setContentView(flutterView);
        if (attachToEngineAutomatically()) {
            flutterView.attachToFlutterEngine(flutterEngine);
        }
    }

    private void setUpFlutterEngine() {
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            isFlutterEngineFromHost = true;
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '"
                        + cachedEngineId + "'");
            }
            return;
        }
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine != null) {
            isFlutterEngineFromHost = true;
            return;
        }
        // Flutter builds this engine with the intent's shell arguments and without automatic
        // plugin registration; this stub gives it only the context.
        flutterEngine = new FlutterEngine(this);
        isFlutterEngineFromHost = false;
    }

    private FlutterView createFlutterView() {
        if (getRenderMode() == RenderMode.surface) {
            FlutterSurfaceView surfaceView = new FlutterSurfaceView(this,
                    getTransparencyMode() == TransparencyMode.transparent);
            onFlutterSurfaceViewCreated(surfaceView);
            return new FlutterView(this, surfaceView);
        }
        FlutterTextureView textureView = new FlutterTextureView(this);
        textureView.setOpaque(getTransparencyMode() == TransparencyMode.opaque);
        onFlutterTextureViewCreated(textureView);
        return new FlutterView(this, textureView);
    }

    public void onFlutterSurfaceViewCreated(FlutterSurfaceView flutterSurfaceView) {
    }

    public void onFlutterTextureViewCreated(FlutterTextureView flutterTextureView) {
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /**
     * Flutter's default registers the generated plugins on an engine the activity made itself;
     * this stub registers none.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public String getCachedEngineId() {
        return getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID);
    }

    public boolean shouldDestroyEngineWithHost() {
        boolean destroy = getIntent().getBooleanExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
        return getCachedEngineId() != null || isFlutterEngineFromHost ? destroy
                : getIntent().getBooleanExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, true);
    }

    public String getInitialRoute() {
        // Flutter also falls back to an initial route in the activity's manifest metadata; this
        // stub reads only the intent extra.
        String route = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE);
        return route != null ? route : FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
    }

    protected FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        String mode = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE);
        return mode != null ? FlutterActivityLaunchConfigs.BackgroundMode.valueOf(mode)
                : FlutterActivityLaunchConfigs.BackgroundMode.opaque;
    }

    public RenderMode getRenderMode() {
        return getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque ? RenderMode.surface : RenderMode.texture;
    }

    public TransparencyMode getTransparencyMode() {
        return getBackgroundMode() == FlutterActivityLaunchConfigs.BackgroundMode.opaque
                ? TransparencyMode.opaque : TransparencyMode.transparent;
    }

    @Override
    protected void onStart() {
        // Flutter's activity runs the Dart entrypoint of a fresh engine when it starts; this stub
        // never runs Dart code.
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (flutterEngine != null && shouldDispatchAppLifecycleState()) {
            flutterEngine.getLifecycleChannel().appIsResumed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        if (flutterEngine != null && shouldDispatchAppLifecycleState()) {
            flutterEngine.getLifecycleChannel().appIsInactive();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (flutterEngine != null && shouldDispatchAppLifecycleState()) {
            flutterEngine.getLifecycleChannel().appIsPaused();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (flutterEngine != null) {
            flutterEngine.getNavigationChannel().popRoute();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        if (flutterEngine == null) {
            return;
        }
        if (flutterView != null) {
            flutterView.detachFromFlutterEngine();
        }
        cleanUpFlutterEngine(flutterEngine);
        if (shouldAttachEngineToActivity()) {
            flutterEngine.getActivityControlSurface().detachFromActivity();
        }
        if (platformPlugin != null) {
            platformPlugin.destroy();
            platformPlugin = null;
        }
        if (shouldDispatchAppLifecycleState()) {
            flutterEngine.getLifecycleChannel().appIsDetached();
        }
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
            String cachedEngineId = getCachedEngineId();
            if (cachedEngineId != null) {
                FlutterEngineCache.getInstance().remove(cachedEngineId);
            }
        }
        flutterEngine = null;
        delegate = null;
    }

    /** The component the engine's plugins are attached to: this activity. */
    public Activity getExclusiveAppComponent() {
        return this;
    }

    /** Whether onCreate attaches the FlutterView to the engine. */
    public boolean attachToEngineAutomatically() {
        return true;
    }

    /** Whether the engine's plugins are attached to this activity in onCreate (and detached in onDestroy). */
    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    /** Whether the activity's lifecycle is passed to the engine's lifecycle channel. */
    public boolean shouldDispatchAppLifecycleState() {
        return true;
    }

    /** The platform plugin that answers Dart's system UI requests for this activity (null: none). */
    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        return new PlatformPlugin(activity, flutterEngine.getPlatformChannel(), this);
    }

    /** The engine is taken over by another host: the view and the plugins let it go. */
    public void detachFromFlutterEngine() {
        if (flutterView != null) {
            flutterView.detachFromFlutterEngine();
        }
        if (flutterEngine != null && shouldAttachEngineToActivity()) {
            flutterEngine.getActivityControlSurface().detachFromActivity();
        }
    }

    /** Dart asked to leave the app's navigator: false lets the platform plugin finish the activity. */
    @Override
    public boolean popSystemNavigator() {
        return false;
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private String initialRoute = FlutterActivityLaunchConfigs.DEFAULT_INITIAL_ROUTE;
        private String backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

        public NewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_INITIAL_ROUTE, initialRoute)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, true);
        }
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;
        private boolean destroyEngineWithActivity = false;
        private String backgroundMode = FlutterActivityLaunchConfigs.BackgroundMode.opaque.name();

        public CachedEngineIntentBuilder(Class<? extends FlutterActivity> activityClass, String engineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = engineId;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_CACHED_ENGINE_ID, cachedEngineId)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode);
        }
    }
}
