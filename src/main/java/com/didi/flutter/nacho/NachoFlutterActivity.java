/*
 * Hosts one Flutter page in an Activity that borrows an engine shared through Nacho, selected by
 * engine id, instead of owning one. The engine and FlutterView are not attached automatically:
 * onResume attaches this page, after detaching whichever container was on top for the same engine,
 * and setActive(false) or onDestroy detaches it again. Each lifecycle callback records a
 * LifecycleStage and sends a matching event through PageEventReporter. The engine learns that the
 * app is resumed or paused only from onVisible and onInvisible. Page and engine ids survive
 * recreation through the saved-instance bundle.
 */
package com.didi.flutter.nacho;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.flutter.nacho.refactor.ContainerErrorDetector;
import com.didi.flutter.nacho.refactor.FlutterViewHost;
import com.didi.flutter.nacho.refactor.LifecycleStage;
import com.didi.flutter.nacho.refactor.PageIdGenerator;
import com.didi.flutter.nacho.refactor.ViewSize;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformPlugin;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class NachoFlutterActivity extends FlutterActivity implements FlutterViewHost {
    /**
     * Key for this page in lifecycle events and the container tracker; built by generatePageId on
     * first creation or restored from the saved bundle.
     */
    private String pageId;
    /**
     * Id used to fetch the shared engine from Nacho and to look up the top container registered
     * for that engine.
     */
    private String engineId;
    private FlutterView flutterView;
    protected PlatformPlugin platformPlugin;

    /**
     * Installed in onCreate on the FlutterView and told by performAttach each time the engine is
     * attached.
     */
    private AutofillGuard flutterViewHelper;
    /**
     * Tracks whether performAttach has run without a later performDetach, so attach and detach
     * each run at most once per transition.
     */
    private boolean engineAttached = false;
    /**
     * Built during construction, before onCreate sets pageId, so the embedded toString text shows
     * pageId as null.
     */
    private final String logTag = "[NachoFlutterActivity_" + this + "]";
    /**
     * Last stage recorded by setLifecycleStage; isActive and the delayed visibility check read it.
     */
    private LifecycleStage lifecycleStage;
    /**
     * Filled by the surface or texture creation callbacks, depending on the render mode, and
     * handed to the error detector.
     */
    private RenderSurface renderSurface;
    private boolean resumeHandled = false;

    /**
     * Registers this page with ContainerTracker using the view, intent params, creation time, page
     * id and route tag; onCreate calls it after flutterView has been looked up.
     */
    private void launchFlutterPage() {
        new ContainerTracker.ContainerTrackerBuilder()
                .setView(flutterView)
                .setParams(getPageParams())
                .setCreateTime(System.currentTimeMillis())
                .setId(pageId)
                .setTag(buildInitialRoute(this.getInitialRoute()))
                .build()
                .apply();
    }

    private void configureStatusBarForFullscreenFlutterExperience() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Semi-transparent black ARGB colour, drawn over Flutter content laid out under the status
        // bar by the flags below.
        window.setStatusBarColor(0x40000000);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private void trackPageVisible() {
        // Runs from a delayed main-thread post, so the page may have paused since; detection only
        // runs if the page is still resumed.
        if (lifecycleStage == LifecycleStage.ON_RESUME){
            ContainerErrorDetector.detect(flutterView, engineId, renderSurface, pageId,this.getClass().getSimpleName() + getInitialRoute());
        }
    }

    private void performDetach() {
        Nacho.logger().info("#performDetach" + logTag);

        // Reverses performAttach step by step: plugins leave the activity, the platform plugin is
        // destroyed, then the view releases the engine.
        getFlutterEngine().getActivityControlSurface().detachFromActivity();
        releasePlatformPlugin();
        flutterView.detachFromFlutterEngine();
    }

    /**
     * Sends the current time and initial route to the Dart side on a dedicated message channel;
     * when the delegate is already gone, it only logs.
     */
    private void reportLaunchTime() {
        FlutterEngine flutterEngine = getFlutterEngine();
        if (flutterEngine == null) {
            Nacho.logger().info("fixRenderer:: Flutter Engine is no longer available, fixRenderer can't be execute");
            return;
        }
        long startTimeStamp = System.currentTimeMillis();
        // A new channel is created for each send; the Dart side must be listening on the same
        // channel name.
        BasicMessageChannel<Object> mas_quality_track_container_launch_time = new BasicMessageChannel<>(flutterEngine.getDartExecutor().getBinaryMessenger(), "mas_quality_track_container_launch_time", new StandardMessageCodec());
        Map map = new HashMap<>();
        map.put("startTimeStamp", startTimeStamp);
        map.put("initialRoute", getInitialRoute());
        mas_quality_track_container_launch_time.send(map);
    }

    /**
     * Sends a null message on the background channel with no payload; onStop calls it after
     * super.onStop.
     */
    private void reportEnterBackground() {
        FlutterEngine flutterEngine = getFlutterEngine();
        if (flutterEngine == null) {
            Nacho.logger().info("fixRenderer:: Flutter Engine is no longer available, fixRenderer can't be execute");
            return;
        }
        BasicMessageChannel<Object> mas_quality_track_container_launch_time = new BasicMessageChannel<>(flutterEngine.getDartExecutor().getBinaryMessenger(), "mas_quality_track_application_enter_background", new StandardMessageCodec());
        mas_quality_track_container_launch_time.send(null);

    }

    /**
     * Nulling the field lets performAttach build a fresh PlatformPlugin on the next attach.
     */
    private void releasePlatformPlugin() {
        if (platformPlugin != null) {
            platformPlugin.destroy();
            platformPlugin = null;
        }
    }

    /**
     * The intent extra holds four animation resources: entries 0 and 1 for entering, entries 2 and
     * 3 for exiting; any other length is ignored.
     */
    private void applyExitAnimation() {
        Intent intent = getIntent();
        if (intent != null) {
            int[] anims = intent.getIntArrayExtra("_nacho_page_trans_animations");
            if (anims != null && anims.length == 4) {
                overridePendingTransition(anims[2], anims[3]);
            }
        }
    }

    /**
     * Uses entries 0 and 1 of the four-entry animation extra; onCreate calls this before
     * super.onCreate.
     */
    private void applyEnterAnimation() {
        Intent intent = getIntent();
        if (intent != null) {
            int[] anims = intent.getIntArrayExtra("_nacho_page_trans_animations");
            if (anims != null && anims.length == 4) {
                overridePendingTransition(anims[0], anims[1]);
            }
        }
    }

    /**
     * Resets the `isDisplayingFlutterUi` field of FlutterRenderer through reflection.
     *
     */
    private void setRendererDisplaying(boolean displaying) {
        // Writes false to the renderer's private field by reflection; if the field is missing or
        // the engine is gone, the exception is only logged.
        try {
            FlutterRenderer renderer = getFlutterEngine().getRenderer();
            Field field = FlutterRenderer.class.getDeclaredField("isDisplayingFlutterUi");
            field.setAccessible(true);
            field.setBoolean(renderer, false);
        } catch (Exception e) {
            Log.e(logTag, "You *should* keep fields in io.flutter.embedding.engine.renderer.FlutterRenderer.");
            e.printStackTrace();
        }
    }

    /**
     * Every lifecycle override calls this first, so lifecycleStage already reflects the current
     * callback when the rest of it runs.
     */
    private void setLifecycleStage(LifecycleStage stage) {
        lifecycleStage = stage;
        Nacho.logger().info(stage.toString() + logTag);
    }

    /**
     * Entry point for building launch intents; the class argument lets subclasses reuse the same
     * extras.
     */
    public static PageIntentBuilder newIntentBuilder(Class<? extends FlutterActivity> activityClass) {
        return new PageIntentBuilder(activityClass);
    }

    /**
     * Tells the engine the app is resumed; it calls getFlutterEngine without a null check.
     */
    @Override
    public void release() {
        Nacho.logger().info("#fixFlutterLifeCycle" + logTag);
        getFlutterEngine().getLifecycleChannel().appIsResumed();
    }

    /**
     * Called from onResume; a second resume while still attached skips performAttach.
     */
    public void attachToEngineIfNeeded() {
        Nacho.logger().info("#attachToEngineIfNeeded: " + engineAttached + logTag);
        if (!engineAttached) {
            performAttach();
            engineAttached = true;
        }
    }

    /**
     * Joins the PageIdGenerator key and the initial route with "@".
     */
    public String generatePageId() {
        return PageIdGenerator.getPageKey(this) + "@" + getInitialRoute();
    }

    public String buildInitialRoute(String initialRoute) {
        return PageIdGenerator.getRouteTag(this, initialRoute);
    }

    @Override
    public String getIdentifier() {
        return pageId;
    }

    /**
     * When reportDestroyOnFinish is set, the onDestroy event goes out here and onDestroy skips it,
     * so it is sent once either way.
     */
    @Override
    public void finish() {
        if (Nacho.getInstance().reportDestroyOnFinish) {
            Nacho.logger().info("finish:" + this);
            PageEventReporter m = (PageEventReporter) Nacho.getInstance().getPlugin(getFlutterEngine(), PageEventReporter.class);
            m.sendLifecycleEvent(pageId, "onDestroy", engineId, null, null);
        }
        super.finish();
        // overridePendingTransition has to follow finish for the exit animation to take effect.
        applyExitAnimation();
    }

    /**
     * Never returns null: when the intent has no "_params" extra, an empty map is put first and
     * then read back.
     */
    public HashMap<String, Serializable> getPageParams() {
        if (getIntent().getSerializableExtra("_params") == null) {
            getIntent().putExtra("_params", new HashMap<String, Serializable>());
        }

        return (HashMap<String, Serializable>) getIntent().getSerializableExtra("_params");
    }

    @Nullable
    @Override
    public FlutterEngine getFlutterEngine() {
        // After the delegate is released this returns null instead of delegating, so callers must
        // expect null late in the lifecycle.
        if (delegate == null) {
            Nacho.logger().info("getFlutterEngine failed, because delegate is no longer available");
            return null;
        }

        return super.getFlutterEngine();
    }

    /**
     * Takes the render mode from the TAG_RENDER_MODE extra, falling back to the default one.
     *
     * @return the mode of {@link FlutterActivity}'s renderer
     */
    @NonNull
    @Override
    public RenderMode getRenderMode() {
        Intent intent = getIntent();
        if (intent != null) {
            String renderModeExtra = intent.getStringExtra("TAG_RENDER_MODE");
            if (renderModeExtra != null && !renderModeExtra.isEmpty()) {
                RenderMode renderMode = RenderMode.texture;
                // Only the exact name of RenderMode.texture selects texture; any other non-empty
                // value, for example "Texture", gives surface.
                return renderModeExtra.equals(renderMode.name()) ? renderMode : RenderMode.surface;
            }
        }

        return super.getRenderMode();
    }

    /**
     * Pairs with onVisible; onStop calls it only when the top container for this engine reports
     * isActive false.
     */
    public void onInvisible() {
        getFlutterEngine().getLifecycleChannel().appIsPaused();
        Nacho.logger().info("onInVisible:"+this + " Call flutter appIsPaused()"+ (getActivity() != null? getActivity().isFinishing(): "null"));
    }

    /**
     * whether the page is at foreground
     */
    @Override
    public boolean isActive() {
        // True only when the stage's ordinal lies strictly between ON_CREATE and ON_STOP; null
        // before the first callback counts as inactive.
        return this.lifecycleStage != null && this.lifecycleStage.ordinal() > LifecycleStage.ON_CREATE.ordinal()
                && this.lifecycleStage.ordinal() < LifecycleStage.ON_STOP.ordinal();
    }

    /**
     * Does nothing until performAttach has created the platform plugin.
     */
    protected void updatePlatformUi() {
        if (this.platformPlugin != null) {
            this.platformPlugin.updateSystemUiOverlays();
        }
    }

    /**
     * Called from both onStart and onResume, so the engine may get appIsResumed twice in one
     * start.
     */
    public void onVisible() {
        getFlutterEngine().getLifecycleChannel().appIsResumed();
        Nacho.logger().info("onVisible:"+this + " Call flutter appIsResumed()" + (getActivity() != null? getActivity().isFinishing(): "null"));
    }

    /**
     * Needs flutterView, which onCreate looks up, and an engine from getFlutterEngine; it is
     * normally reached through attachToEngineIfNeeded.
     */
    public void performAttach() {
        Nacho.logger().info("#performAttach" + logTag);

        // Done by hand because shouldAttachEngineToActivity returns false.
        getFlutterEngine().getActivityControlSurface().attachToActivity(
                this.getExclusiveAppComponent(),
                this.getLifecycle()
        );

        // Kept across attaches while non-null; performDetach destroys it and nulls the field.
        if (this.platformPlugin == null) {
            this.platformPlugin = new PlatformPlugin(getActivity(), getFlutterEngine().getPlatformChannel(), this);
        }

        // The view is attached here rather than by the delegate because
        // attachToEngineAutomatically returns false.
        flutterView.attachToFlutterEngine(getFlutterEngine());
        if (flutterViewHelper != null){
            flutterViewHelper.onEngineAttached();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stage is set before super.onCreate, so any callback during it already sees ON_CREATE.
        setLifecycleStage(LifecycleStage.ON_CREATE);

        applyEnterAnimation();

        // Zero means no theme was given; PageIntentBuilder puts 0 when setTheme2 was never called.
        int theme = getIntent().getIntExtra("_theme", 0);
        if (theme != 0) {
            setTheme(theme);
        }

        // Ids have to be known before super.onCreate, because the delegate asks
        // provideFlutterEngine for the engine during that call.
        if (savedInstanceState == null) {
            this.engineId = getIntent().getStringExtra("_engine_id");

            if (TextUtils.isEmpty(this.engineId)) {
                this.engineId = Nacho.getInstance().getDefaultEngineId();
            }

            this.pageId = generatePageId();
        } else {
            // On recreation both ids come from onSaveInstanceState and are not regenerated, so
            // events keep the same page id.
            this.engineId = savedInstanceState.getString("_nacho_engineId");
            this.pageId = savedInstanceState.getString("_nacho_pageID");
        }

        super.onCreate(savedInstanceState);

        // The delegate creates the view under this id during super.onCreate; it is not yet
        // attached to the engine.
        flutterView = findViewById(FlutterActivity.FLUTTER_VIEW_ID);

        // Created before the first performAttach, which calls onEngineAttached on it.
        flutterViewHelper = new AutofillGuard(flutterView);
        flutterViewHelper.install();

        // Runs once per creation; the Dart side receives the launch timestamp.
        reportLaunchTime();

        HashMap<String, String> extend = new HashMap<>();
        extend.put("initial_route", getInitialRoute());
        launchFlutterPage();
        PageEventReporter m = (PageEventReporter) Nacho.getInstance().getPlugin(getFlutterEngine(), PageEventReporter.class);
        // Params from the intent go with onCreate, onStart, onPause and onStop events, but not
        // with onResume.
        m.sendLifecycleEvent(pageId, "onCreate", engineId,extend, getPageParams());

        // Applied last, after super.onCreate has set up the window content.
        configureStatusBarForFullscreenFlutterExperience();
    }

    @Override
    protected void onDestroy() {
        // The destroy event is skipped here when finish already sent it.
        setLifecycleStage(LifecycleStage.ON_DESTROY);

        Map extend = new HashMap<String, String>();
        extend.put("initial_route", getInitialRoute());

        PageEventReporter m = (PageEventReporter) Nacho.getInstance().getPlugin(getFlutterEngine(), PageEventReporter.class);
        if (!Nacho.getInstance().reportDestroyOnFinish) {
            m.sendLifecycleEvent(pageId, "onDestroy", engineId, extend, null);
        }

        // Detaches from the engine if still attached, without restoring surface alpha.
        setActive(false);

        // Removes this page from Nacho's registry for the engine, so getTopContainer just below
        // reflects the remaining containers.
        Nacho.getInstance().removeContainer(engineId, this);

        if (NachoFeatureFlags.getInstance().isNativeCrashFixEnabled()) {
            FlutterEngine flutterEngine = getFlutterEngine();
            FlutterViewHost host = Nacho.getInstance().getTopContainer(engineId);
            // With the feature flag on, the engine stops rendering to a surface only when no
            // container is left for it and the engine still exists.
            if (host == null && flutterEngine != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", "activity");
                OmegaSDKAdapter.trackEvent("tech_nacho_container_stop_render", params);
                flutterEngine.getRenderer().stopRenderingToSurface();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView) {
        super.onFlutterSurfaceViewCreated(flutterSurfaceView);
        // Kept so ContainerErrorDetector can inspect the surface actually in use.
        this.renderSurface = flutterSurfaceView;

        Nacho.logger().info("onFlutterSurfaceViewCreated:"+this + ",renderSurface:"+renderSurface);
    }

    @Override
    public void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView) {
        super.onFlutterTextureViewCreated(flutterTextureView);
        this.renderSurface = flutterTextureView;
        Nacho.logger().info("onFlutterTextureViewCreated:"+this + ",renderSurface:"+renderSurface);
    }

    @Override
    protected void onPause() {
        // Renderer displaying state is cleared after the pause event, so a later attach must
        // render a frame again before it counts as showing.
        setLifecycleStage(LifecycleStage.ON_PAUSE);

        super.onPause();
        Map extend = new HashMap<String, String>();
        extend.put("initial_route", getInitialRoute());

        PageEventReporter m = (PageEventReporter) Nacho.getInstance().getPlugin(getFlutterEngine(), PageEventReporter.class);
        m.sendLifecycleEvent(pageId, "onPause", engineId,extend, getPageParams());
        setRendererDisplaying(false);
    }

    @Override
    protected void onRestart() {
        // A restart is recorded as ON_START; onStart follows and records the same stage.
        setLifecycleStage(LifecycleStage.ON_START);

        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the plugin state that onSaveInstanceState stored under
        // "plugins".
        Bundle pluginState = savedInstanceState.getBundle("plugins");
        getFlutterEngine().getActivityControlSurface().onRestoreInstanceState(pluginState);
    }

    @Override
    protected void onResume() {
        // The resume event is sent every time, before the top-container switch below.
        setLifecycleStage(LifecycleStage.ON_RESUME);

        super.onResume();

        HashMap<String, String> extend = new HashMap<>();
        extend.put("initial_route", getInitialRoute());

        PageEventReporter m = (PageEventReporter) Nacho.getInstance().getPlugin(getFlutterEngine(), PageEventReporter.class);
        m.sendLifecycleEvent(pageId, "onResume", engineId,extend, null);

        // When true, the switch of the engine from the previous top container is skipped.
        if (resumeHandled) {
            return;
        }
        // Another page may still hold the shared engine; it must be detached before this page can
        // attach.
        FlutterViewHost top = Nacho.getInstance().getTopContainer(engineId);
        if (top != null && top != this) {
            // isAttached is true when that page is finishing or destroyed; in that case an
            // onRestart event is sent under the old page's id.
            if (top.isAttached()) {
                String topID = top.getIdentifier();
                PageEventReporter pageEventReporter = ((PageEventReporter) Nacho.getInstance().getPluginByEngineId(engineId, PageEventReporter.class));
                pageEventReporter.sendLifecycleEvent(topID, "onRestart", engineId, null, null);
            }

            // Detaches the previous page from the engine and resets its surface view alpha to 1.
            top.setActive(true);
        }
        // Attaches this page to the engine, view and plugins now that the previous page has let
        // go.
        attachToEngineIfNeeded();

        updatePlatformUi();

        // Registering this page after attaching makes it the container returned for this engine
        // from here on.
        Nacho.getInstance().addContainer(engineId, this);
        // The config's width is reused as the delay in milliseconds, for example 2000 checks the
        // page two seconds after resume.
        if (ViewSize.isPositive(Nacho.getInstance().errorDetectConfig)) {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    trackPageVisible();
                }
            }, Nacho.getInstance().errorDetectConfig.width);
        }

        // The engine is told it is resumed only after this page is attached.
        onVisible();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle, @NonNull PersistableBundle persistableBundle) {
        super.onSaveInstanceState(bundle, persistableBundle);
        // Plugin state is stored in its own bundle under "plugins", which onRestoreInstanceState
        // reads back.
        Bundle pluginState = new Bundle();
        getFlutterEngine().getActivityControlSurface().onSaveInstanceState(pluginState);
        bundle.putBundle("plugins", pluginState);
    }

    @Override
    protected void onStart() {
        // onRestart has already set this stage on a restart; setting it again is harmless.
        setLifecycleStage(LifecycleStage.ON_START);

        super.onStart();

        HashMap<String, String> extend = new HashMap<>();
        extend.put("initial_route", getInitialRoute());

        PageEventReporter m = (PageEventReporter) Nacho.getInstance().getPlugin(getFlutterEngine(), PageEventReporter.class);
        m.sendLifecycleEvent(pageId, "onStart", engineId,extend, getPageParams());

        // Resumes the engine as soon as the page starts, before onResume attaches it.
        onVisible();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onStop() {
        // Setting ON_STOP first makes isActive false for this page during the checks below.
        setLifecycleStage(LifecycleStage.ON_STOP);
        Nacho.logger().info("onStop:" + this + " isFinishing:"+isFinishing());
        FlutterViewHost top = Nacho.getInstance().getTopContainer(engineId);

        // Trim listeners are stashed only when another active container owns the engine, and
        // restored unconditionally at the end of this method.
        if (top != null && top.isActive()) {
            RendererCompat.stashTrimListeners(getFlutterEngine());
        }
        // The super call stays, even though lint's missing-super-call check is suppressed above.
        super.onStop();
        reportEnterBackground();

        HashMap<String, String> extend = new HashMap<>();
        extend.put("initial_route", getInitialRoute());

        PageEventReporter m = (PageEventReporter) Nacho.getInstance().getPlugin(getFlutterEngine(), PageEventReporter.class);
        m.sendLifecycleEvent(pageId, "onStop", engineId, extend, getPageParams());

        // When the top container is this page, its stage is ON_STOP and isActive is false, so the
        // engine is paused.
        if (top != null && !top.isActive()) {
            onInvisible();
        }

        // Runs even when nothing was stashed above, so RendererCompat has to accept a restore
        // without a stash.
        RendererCompat.restoreTrimListeners(getFlutterEngine());
    }

    /**
     * Returns the shared engine for engineId; getCachedEngineId returns null, so the delegate uses
     * this instead.
     */
    @Nullable @Override public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return Nacho.getInstance().getEngine(engineId);
    }


    @Override
    public String toString() {
        Intent intent = this.getIntent();
        // getIntent may still be null while the object is being built, as when logTag is set; the
        // route name then shows as empty.
        String routerName = intent!= null? intent.getStringExtra("_nacho_routerName"): "";
        return super.toString() + " [pageId=" + pageId + ",routerName="+routerName+"]";
    }

    @Override
    public void setActive(boolean isFromResume) {
        Nacho.logger().info("#detachFromEngineIfNeeded:" + engineAttached+ "(from resume:"+isFromResume + logTag);
        // Despite the name, this detaches when attached; the argument only decides whether the
        // surface view's alpha is reset to 1.
        if (this.engineAttached) {
            performDetach();
            if (isFromResume) {
                if (renderSurface instanceof FlutterSurfaceView) {
                    ((FlutterSurfaceView)renderSurface).setAlpha(1.0f);
                }
            }
            this.engineAttached = false;
        }
    }

    @Override
    public boolean isAttached() {
        Nacho.logger().info("#isFinishingOrDestroyed:" + this + " isFinishing:"+isFinishing() + " isDestroyed:"+isDestroyed());
        // Reports true once the activity is finishing or destroyed, not whether it is attached to
        // the engine.
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate on recreation, so the page keeps its id and engine.
        outState.putString("_nacho_pageID", pageId);
        outState.putString("_nacho_engineId", engineId);
        Bundle pluginState = new Bundle();
        getFlutterEngine().getActivityControlSurface().onSaveInstanceState(pluginState);
        outState.putBundle("plugins", pluginState);
        super.onSaveInstanceState(outState);
    }


    /**
     * Null makes the delegate ask provideFlutterEngine instead of reading the engine cache.
     */
    @Nullable @Override public String getCachedEngineId() {
        return null;
    }

    /**
     * The engine is shared between pages, so destroying this activity leaves it alive.
     */
    @Override
    public boolean shouldDestroyEngineWithHost() {
        return false;
    }

    /**
     * The FlutterView is attached manually in performAttach, from onResume.
     */
    @Override
    public boolean attachToEngineAutomatically() {
        return false;
    }

    /**
     * Activity plugins are attached manually in performAttach.
     */
    @Override
    public boolean shouldAttachEngineToActivity() {
        return false;
    }

    /**
     * Null stops the delegate from creating its own platform plugin; performAttach creates the one
     * used here.
     */
    @Override
    public PlatformPlugin providePlatformPlugin(Activity activity, @NonNull FlutterEngine flutterEngine) {
        return null;
    }

    /**
     * Lifecycle state reaches the engine only through onVisible, onInvisible and release.
     */
    @Override
    public boolean shouldDispatchAppLifecycleState() {
        return false;
    }

    /**
     * Left empty, so the delegate cannot detach the shared engine; performDetach does it instead.
     */
    @Override
    public void detachFromFlutterEngine() {
    }

    /**
     * Adds the extras that NachoFlutterActivity reads in onCreate and getParams on top of the base
     * new-engine intent.
     */
    public static class PageIntentBuilder extends FlutterActivity.NewEngineIntentBuilder {
        private int theme;
        private HashMap<String, String> params;
        private String engineId;

        public PageIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            super(activityClass);
        }

        public PageIntentBuilder setEngineId(String engineId){
            this.engineId = engineId;
            return this;
        }

        public PageIntentBuilder setParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Unset fields are written as null or 0; onCreate then falls back to the default engine id
         * and keeps the default theme.
         */
        @Override public Intent build(@NonNull Context context) {
            Intent intent = super.build(context);
            // Keeps the shared engine alive when this activity ends.
            intent.putExtra("destroy_engine_with_activity", false);
            intent.putExtra("_params", this.params);
            intent.putExtra("_theme", this.theme);
            intent.putExtra("_engine_id", this.engineId);
            return intent;
        }

        /**
         * Zero, the default, means no theme is applied in onCreate.
         */
        public PageIntentBuilder setTheme2(int theme) {
            this.theme = theme;
            return this;
        }
    }
}
