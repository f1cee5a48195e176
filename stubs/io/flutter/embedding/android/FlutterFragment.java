// Stand-in for Flutter's io.flutter.embedding.android.FlutterFragment (Flutter embedding, not on
// Maven Central). The fragment shows one engine (cached by id or new) in a FlutterView, attaches
// the engine's plugins to its activity and drives the engine's lifecycle channel.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.platform.PlatformPlugin;

public class FlutterFragment extends Fragment implements FlutterEngineProvider,
        PlatformPlugin.PlatformPluginDelegate {
    public static final int FLUTTER_VIEW_ID = View.generateViewId();

    protected static final String ARG_INITIAL_ROUTE = "initial_route";
    protected static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";
    protected static final String ARG_FLUTTERVIEW_TRANSPARENCY_MODE = "flutterview_transparency_mode";
    protected static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    protected static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";

    private FlutterEngine flutterEngine;
    private FlutterView flutterView;
    private PlatformPlugin platformPlugin;
    private boolean isFlutterEngineFromHost;

    public FlutterFragment() {
        setArguments(new Bundle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setUpFlutterEngine(context);
        if (shouldAttachEngineToActivity() && getActivity() != null) {
            flutterEngine.getActivityControlSurface().attachToActivity(getActivity(), getLifecycle());
        }
        platformPlugin = providePlatformPlugin(getActivity(), flutterEngine);
        configureFlutterEngine(flutterEngine);
    }

    private void setUpFlutterEngine(Context context) {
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
        flutterEngine = provideFlutterEngine(context);
        if (flutterEngine != null) {
            isFlutterEngineFromHost = true;
            return;
        }
        flutterEngine = new FlutterEngine(context);
        isFlutterEngineFromHost = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getRenderMode() == RenderMode.surface) {
            FlutterSurfaceView surfaceView = new FlutterSurfaceView(getContext(),
                    getTransparencyMode() == TransparencyMode.transparent);
            onFlutterSurfaceViewCreated(surfaceView);
            flutterView = new FlutterView(getContext(), surfaceView);
        } else {
            FlutterTextureView textureView = new FlutterTextureView(getContext());
            textureView.setOpaque(getTransparencyMode() == TransparencyMode.opaque);
            onFlutterTextureViewCreated(textureView);
            flutterView = new FlutterView(getContext(), textureView);
        }
        flutterView.setId(FLUTTER_VIEW_ID);
        if (attachToEngineAutomatically()) {
            flutterView.attachToFlutterEngine(flutterEngine);
        }
        return flutterView;
    }

    public void onFlutterSurfaceViewCreated(FlutterSurfaceView flutterSurfaceView) {
    }

    public void onFlutterTextureViewCreated(FlutterTextureView flutterTextureView) {
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        return activity == null ? null : new PlatformPlugin(activity, flutterEngine.getPlatformChannel());
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public String getCachedEngineId() {
        return getArguments().getString(ARG_CACHED_ENGINE_ID, null);
    }

    public boolean shouldDestroyEngineWithHost() {
        boolean destroy = getArguments().getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, false);
        return getCachedEngineId() != null || isFlutterEngineFromHost ? destroy
                : getArguments().getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, true);
    }

    public String getInitialRoute() {
        return getArguments().getString(ARG_INITIAL_ROUTE);
    }

    public RenderMode getRenderMode() {
        return RenderMode.valueOf(getArguments().getString(ARG_FLUTTERVIEW_RENDER_MODE, RenderMode.surface.name()));
    }

    public TransparencyMode getTransparencyMode() {
        return TransparencyMode.valueOf(getArguments().getString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE,
                TransparencyMode.transparent.name()));
    }

    public boolean attachToEngineAutomatically() {
        return true;
    }

    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    public boolean shouldDispatchAppLifecycleState() {
        return true;
    }

    public void detachFromFlutterEngine() {
        if (flutterView != null) {
            flutterView.detachFromFlutterEngine();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldDispatchAppLifecycleState() && flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldDispatchAppLifecycleState() && flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsInactive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shouldDispatchAppLifecycleState() && flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsPaused();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine != null) {
            flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachFromFlutterEngine();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (flutterEngine == null) {
            return;
        }
        if (platformPlugin != null) {
            platformPlugin.destroy();
            platformPlugin = null;
        }
        cleanUpFlutterEngine(flutterEngine);
        if (shouldAttachEngineToActivity()) {
            flutterEngine.getActivityControlSurface().detachFromActivity();
        }
        if (shouldDispatchAppLifecycleState()) {
            flutterEngine.getLifecycleChannel().appIsDetached();
        }
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
        flutterEngine = null;
    }

    /** The component the engine's plugins are attached to: the fragment's activity. */
    public Activity getExclusiveAppComponent() {
        return getActivity();
    }

    /** Dart asked to leave the app's navigator: false lets the platform plugin finish the activity. */
    @Override
    public boolean popSystemNavigator() {
        return false;
    }

    /** Builds a FlutterFragment (of the given class) whose engine is made for it. */
    public static class NewEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private String initialRoute = "/";
        private RenderMode renderMode = RenderMode.surface;
        private TransparencyMode transparencyMode = TransparencyMode.transparent;
        private String cachedEngineId;

        public NewEngineFragmentBuilder() {
            this(FlutterFragment.class);
        }

        public NewEngineFragmentBuilder(Class<? extends FlutterFragment> subclass) {
            fragmentClass = subclass;
        }

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        /** Shows the engine cached under this id instead of a new one. */
        public NewEngineFragmentBuilder cachedEngineId(String cachedEngineId) {
            this.cachedEngineId = cachedEngineId;
            return this;
        }

        public NewEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public NewEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        protected Bundle createArgs() {
            Bundle args = new Bundle();
            args.putString(ARG_INITIAL_ROUTE, initialRoute);
            args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
            args.putString(ARG_FLUTTERVIEW_TRANSPARENCY_MODE, transparencyMode.name());
            if (cachedEngineId != null) {
                args.putString(ARG_CACHED_ENGINE_ID, cachedEngineId);
            }
            args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, cachedEngineId == null);
            return args;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(createArgs());
                return fragment;
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + fragmentClass.getName() + ")", e);
            }
        }
    }
}
