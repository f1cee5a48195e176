/*
 * Hosts one Flutter page on a FlutterEngine that several containers share, looked up by engine id
 * through Nacho, and hands that engine from container to container by hand instead of letting the
 * base FlutterFragment attach it. On resume a container detaches the engine's current top
 * container, attaches its own FlutterView, activity surface and PlatformPlugin, records itself as
 * top and sends the resumed state to Dart. On stop, hide and destroy it pauses Dart or gives the
 * resumed state back to whichever container is top and still active. The lifecycleStage field is
 * updated in each callback and drives isActive, which other containers check during these
 * hand-offs. A page id is made on first create and kept across saved state, and it keys this
 * container's registration and every lifecycle report.
 */
package com.didi.flutter.nacho;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.flutter.nacho.refactor.ContainerErrorDetector;
import com.didi.flutter.nacho.refactor.FlutterViewHost;
import com.didi.flutter.nacho.refactor.LifecycleStage;
import com.didi.flutter.nacho.refactor.PageIdGenerator;
import com.didi.flutter.nacho.refactor.ViewSize;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;
import io.flutter.plugin.platform.PlatformPlugin;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class NachoFlutterFragment extends FlutterFragment implements FlutterViewHost
{
    /**
     * Read once when the instance is built; when true, onViewCreated removes the base class's
     * window focus listener as the view leaves its window.
     */
    private boolean reflectWindowFocusFix = Nacho.getInstance().isReflectWindowFocusFixEnabled();
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;

    /**
     * Builds a new-engine FlutterFragment of the given subclass and adds an engine id and a
     * parameter map to its arguments.
     */
    public static class NachoFlutterFragmentBuilder extends NewEngineFragmentBuilder {

        /**
         * The default id is uptime plus this builder's hash in hex, so uptime 123456 and hash
         * 0x1a2b give "123456@1a2b"; onAttach falls back to Nacho's default engine id only when
         * the stored id is empty.
         */
        private final Class<? extends FlutterFragment> fragmentClass;private String engineId = SystemClock.uptimeMillis() + "@" + Integer.toHexString(hashCode());

        protected NachoFlutterFragmentBuilder(Class<? extends FlutterFragment> fragmentClass) {
            super(fragmentClass);
            this.fragmentClass = fragmentClass;
        }

        public NachoFlutterFragmentBuilder setEngineId(@NonNull String engineId) {
            this.engineId = engineId;
            return this;
        }

        private HashMap<String,String> params;

        /**
         * Never reassigned, so every fragment this builder makes is set to surface rendering.
         */
        private RenderMode renderMode = RenderMode.surface;

        public NachoFlutterFragmentBuilder setParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        @NonNull
        @Override
        public <T extends FlutterFragment> T build() {

            try {
                // The subclass needs a no-argument constructor; any reflective failure is wrapped
                // in the RuntimeException below.
                FlutterFragment fragment = this.fragmentClass.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                if(fragment == null) {
                    throw new RuntimeException("The FlutterFragment subclass sent in the constructor (" + NachoFlutterFragment.class.getCanonicalName() + ") does not match the expected return type.");
                }else {
                    this.renderMode(this.renderMode);
                    Bundle args = this.createArgs();
                    if(this.params != null) {
                        // Writes the open time into the caller's own map. A null map is stored as
                        // null, and getParams later replaces it with an empty map.
                        params.put(ContainerTracker.openTimeKey, String.valueOf(System.currentTimeMillis()));
                    }
                    args.putSerializable("_params",params);
                    // Read back in onAttach to choose the engine.
                    args.putString("_engine_id", this.engineId);
                    fragment.setArguments(args);
                    return (T)fragment;
                }
            } catch (Exception e) {
                throw new RuntimeException("Could not instantiate FlutterFragment subclass (" + NachoFlutterFragment.class.getName() + ")", e);
            }
        }


    }

    public static NachoFlutterFragmentBuilder newBuilder(
            Class<? extends FlutterFragment> fragmentClass) {
        return new NachoFlutterFragmentBuilder(fragmentClass);
    }

    /**
     * Set in onStop when another container had become top for the engine; onResume uses it to
     * decide whether to report that container's restart.
     */
    private boolean replacedByOther = false;

    /**
     * Guards attachToEngineIfNeeded and setActive so that attach and detach each run once per
     * hand-off.
     */
    private boolean attachedToEngine = false;

    /**
     * The last lifecycle callback recorded; it is null until onCreate and is read by isActive and
     * reportVisibleState.
     */
    private LifecycleStage lifecycleStage;

    /**
     * Built during construction, when toString still sees no arguments and no page id, so the tag
     * reads like "[NachoFlutterFragment_...[pageId=null,routerName=]]" for the fragment's whole
     * life.
     */
    private final String logTag = "[NachoFlutterFragment_"+this+"]";

    private FlutterView flutterView;

    /**
     * Created in onCreateView and told each time the view reattaches to the engine.
     */
    private AutofillGuard topContainerHelper;

    /**
     * Owned by this container: it is created in performAttach and destroyed in performDetach, so
     * only the attached container holds one.
     */
    protected PlatformPlugin platformPlugin;

    /**
     * When true, onResume still records the stage and reports, but it skips the engine hand-off.
     */
    private boolean resumeSuppressed = false;

    private String pageId;

    private String engineId;

    /**
     * The surface or texture view the base class reports creating; setActive and onHiddenChanged
     * act on it only when it is a FlutterSurfaceView.
     */
    private RenderSurface renderSurface;

    /**
     * Runs after a delay from onResume. It checks again that the page is still resumed and shown,
     * then passes the view, engine id, surface and page id to ContainerErrorDetector, using the
     * class's simple name followed by the initial route as the stack label.
     */
    private void reportVisibleState() {
        if(lifecycleStage == LifecycleStage.ON_RESUME && isResumed() && !isHidden()) {
            String stack =  this.getClass().getSimpleName() + getInitialRoute();
            ContainerErrorDetector.detect(flutterView, engineId, renderSurface, pageId,stack);
        }
    }

    /**
     * Destroying the plugin and clearing the field lets the next performAttach build a fresh one.
     */
    private void releasePlatformPlugin() {
        if(platformPlugin != null) {
            platformPlugin.destroy();
            platformPlugin = null;
        }
    }

    /**
     * Attaches this container to the engine at most once until setActive detaches it again.
     */
    public void attachToEngineIfNeeded() {
        Nacho.getLogger().info("#attachToEngineIfNeeded: " + attachedToEngine + logTag);
        if(!attachedToEngine) {
            performAttach();
            attachedToEngine = true;
        }
    }

    /**
     * Called on the top container after another container goes away, to send the resumed state to
     * Dart again.
     */
    @Override
    public void release() {
            Nacho.getLogger().info("#fixFlutterLifeCycle" + logTag);
            getFlutterEngine().getLifecycleChannel().appIsResumed();
    }

    /**
     * Puts an empty map into the arguments when none is there, so callers never get null; the cast
     * is unchecked, and the builder stores String values.
     */
    public HashMap<String,Serializable> getParams() {
        if(getArguments().getSerializable("_params") == null) {
            getArguments().putSerializable("_params", new HashMap<String, Serializable>());
        }
        return (HashMap<String,Serializable>) getArguments().getSerializable("_params");
    }

    @Override
    public String getIdentifier() {
        return pageId;
    }

    /**
     * Joins PageIdGenerator's id with the initial route, so route "/home" gives "<id>@/home".
     */
    public String generatePageId() {
        return PageIdGenerator.generateId(this) + "@" + getInitialRoute();
    }

    public String resolveRoute(String route) {
        return PageIdGenerator.resolveRoute(this, route);
    }

    /**
     * Sends the paused state to Dart; the log line ends with whether the activity is finishing, or
     * with null when there is no activity.
     */
    public void pauseFlutterLifecycle() {
        getFlutterEngine().getLifecycleChannel().appIsPaused();
        String msg = "onInVisible:" + this + " Call flutter appIsPaused()" + (getActivity() != null ? getActivity().isFinishing() : "null");
        Nacho.getLogger().info(msg);
    }

    @Override
    public boolean isActive() {
        // True only for stages whose ordinal lies strictly between ON_CREATE and ON_STOP. A null
        // stage, ON_CREATE itself, ON_STOP and anything after it count as inactive, so this
        // container reports inactive right after onStop sets ON_STOP.
        return this.lifecycleStage != null && this.lifecycleStage.ordinal() > LifecycleStage.ON_CREATE.ordinal() && this.lifecycleStage.ordinal() < LifecycleStage.ON_STOP.ordinal();
    }

    /**
     * Does nothing while detached, because the plugin exists only between performAttach and
     * performDetach.
     */
    protected void refreshSystemUiOverlays() {
        if(platformPlugin != null) {
            platformPlugin.updateSystemUiOverlays();
        }
    }

    public void resumeFlutterLifecycle() {
        getFlutterEngine().getLifecycleChannel().appIsResumed();

        String msg = "onVisible:" + this + " Call flutter appIsResumed()" + (getActivity() != null ? getActivity().isFinishing() : "null");
        Nacho.getLogger().info(msg);
    }

    /**
     * Sends the resumed state to the engine's top container if it is still active; this runs after
     * this container is destroyed or detached, so the remaining top page is marked resumed again.
     */
    private void fixActiveContainerLifecycle() {
        Nacho.getLogger().info("#aliveTopContainer"+logTag);
        FlutterViewHost top = Nacho.getInstance().getTopContainer(engineId);
        if(top != null && top.isActive()) {
            top.release();
        }
    }

    /**
     * Walks from clazz up through its superclasses and returns the first field with that name,
     * made accessible; returns null when no class declares it.
     */
    public static Field findDeclaredField(Class<?> clazz, String fieldName) {
        for(Class<?> cls = clazz; cls != null; cls = cls.getSuperclass()) {
            try {
                Field f = cls.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignore) {
            }
        }
        return null;
    }

    /**
     * Despite its name, this detaches the container from the engine when it is attached. onDestroy
     * passes false. Another container's onResume passes true to the previous top, which then also
     * restores full opacity on a surface-view render surface.
     */
    @Override
    public void setActive(boolean resumeReset) {
        Nacho.getLogger().info("#detachFromEngineIfNeeded:" + attachedToEngine + "(from resume:" + resumeReset + logTag);
        if(attachedToEngine) {
            performDetach();

            if(resumeReset && renderSurface instanceof FlutterSurfaceView) {
                    ((FlutterSurfaceView) renderSurface).setAlpha(1);
            }
            attachedToEngine = false;
        }
    }

    /**
     * Returns true when the container is going away: there is no activity, the activity is
     * finishing or destroyed, or the fragment is being removed or is detached.
     */
    @Override
    public boolean isAttached() {
        boolean activityFinishingOrDestroyed =  getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
        Nacho.getLogger().info("#isFinishingOrDestroyed:" + this + " activityFinishingOrDestroyed:" + activityFinishingOrDestroyed + " isRemoving:" + isRemoving() + " isDetached:" + isDetached());
        return activityFinishingOrDestroyed || isRemoving() || isDetached();
    }

    /**
     * The engine's activity surface first binds to this fragment's app component and lifecycle. A
     * PlatformPlugin is then made if none exists, and finally the FlutterView attaches and the
     * autofill helper is told.
     */
    public void performAttach() {
        Nacho.getLogger().info("#performAttach"+logTag);
        getFlutterEngine().getActivityControlSurface().attachToActivity(getExclusiveAppComponent(), getLifecycle());
        if(platformPlugin == null) {
            this.platformPlugin = new PlatformPlugin(getActivity(), getFlutterEngine().getPlatformChannel(), this);
        }
        if(flutterView != null) {
            flutterView.attachToFlutterEngine(getFlutterEngine());

            if(topContainerHelper != null) {
                topContainerHelper.onEngineAttached();
            }
        }
    }


    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
         // engineId is set in onAttach before the base class asks for an engine.
         return Nacho.getInstance().getEngine(engineId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // This must run before super.onAttach, which obtains the engine through
        // provideFlutterEngine because getCachedEngineId returns null.
        engineId = getArguments().getString("_engine_id");
        if(TextUtils.isEmpty(engineId)) {
            engineId = Nacho.getInstance().getDefaultEngineId();
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateLifecycleStage(LifecycleStage.ON_CREATE);
        // A fresh page gets a new id. A recreated page keeps its saved id, so its registration and
        // reports stay keyed the same.
        if(savedInstanceState == null) {
            pageId = generatePageId();
        }else {
            pageId = savedInstanceState.getString("_nacho_pageID");
        }
        super.onCreate(savedInstanceState);

        // Only the onCreate report carries the initial route and the page parameters.
        Map<String, String> extra = new HashMap<>();
        extra.put("initial_route",getInitialRoute());
        // flutterView is still null at this point; onCreateView tracks the page again once the
        // view exists.
        reportPageTrack();
        ((PageEventReporter) Nacho.getInstance().getPluginForEngine(getFlutterEngine(), PageEventReporter.class)).reportLifecycle(pageId, "onCreate",engineId,extra,getParams());
        // Registers the page id with the host activity; onDestroy unregisters it.
        Nacho.getInstance().registerContainer(getActivity(), pageId, NachoFlutterFragment.this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the base class's FlutterView so performAttach and performDetach can attach it to
        // the engine and detach it by hand.
        flutterView = (FlutterView) v.findViewById(FlutterFragment.FLUTTER_VIEW_ID);
        topContainerHelper = new AutofillGuard(flutterView);
        topContainerHelper.install();
        reportPageTrack();
        return v;
    }

    /**
     * Builds a ContainerTracker from the current view, parameters, time, page id and resolved
     * route, then applies it.
     */
    private void reportPageTrack() {
        new ContainerTracker.ContainerTrackerBuilder()
                .setView(flutterView)
                .setParams(getParams())
                .setCreateTime(System.currentTimeMillis())
                .setId(pageId)
                .setTag(resolveRoute(getInitialRoute()))
                .build()
                .apply();
    }

    @Override
    public void onDestroy() {
        updateLifecycleStage(LifecycleStage.ON_DESTROY);
        ((PageEventReporter) Nacho.getInstance().getPluginForEngine(getFlutterEngine(), PageEventReporter.class)).reportLifecycle(pageId, "onDestroy",engineId,null,null);
        // Detaches without the opacity reset.
        setActive(false);
        // Gives up top status first, so the check below sees whether any container is left.
        Nacho.getInstance().removeTopContainer(engineId,NachoFlutterFragment.this);

        // When the flag is on and no container is top for this engine any more, stops the renderer
        // from drawing to its surface and tracks an event.
        if(NachoFeatureFlags.getInstance().isNativeCrashFixEnabled()) {
            FlutterEngine flutterEngine = getFlutterEngine();
            if(Nacho.getInstance().getTopContainer(engineId) == null && flutterEngine != null) {
                HashMap<String,Object> params = new HashMap<>();
                params.put("type","activity");
                OmegaSDKAdapter.trackEvent("tech_nacho_container_stop_render",params);
                flutterEngine.getRenderer().stopRenderingToSurface();
            }
        }

        // Unregistering comes after super.onDestroy; then whichever container is top gets its
        // resumed state back.
        super.onDestroy();
        Nacho.getInstance().unregisterContainer(getActivity(),NachoFlutterFragment.this);
        fixActiveContainerLifecycle();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching also gives the remaining top container its resumed state back.
        fixActiveContainerLifecycle();
    }

    @Override
    public void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView) {
        super.onFlutterSurfaceViewCreated(flutterSurfaceView);
        // Kept so that visibility, opacity and error detection can reach the surface.
        renderSurface = flutterSurfaceView;
        Nacho.getLogger().info("onFlutterSurfaceViewCreated:" + this + ",renderSurface:" + renderSurface);
    }

    @Override
    public void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView) {
        super.onFlutterTextureViewCreated(flutterTextureView);
        renderSurface = flutterTextureView;
        Nacho.getLogger().info("onFlutterTextureViewCreated:" + this + ",renderSurface:" + renderSurface);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Nacho.getLogger().info("#onHiddenChanged:" + hidden +" isResumed:" + super.isResumed() +" isHidden:" + super.isHidden()+ "  " +logTag);
        // Only a surface view is hidden or shown here: GONE when hidden, VISIBLE otherwise.
        if(renderSurface instanceof FlutterSurfaceView) {
            int visibility = hidden ? View.GONE : View.VISIBLE;
            ((FlutterSurfaceView)renderSurface).setVisibility(visibility);
        }
        // Showing a resumed fragment runs onResume again so the fragment takes the engine back;
        // hiding one only pauses Dart.
        if(super.isResumed() && !hidden) {
            resumeFlutterLifecycle();
            onResume();
        }else if(super.isResumed() && hidden) {
            pauseFlutterLifecycle();
        }
    }

    @Override
    public void onPause() {
        updateLifecycleStage(LifecycleStage.ON_PAUSE);
        super.onPause();
        ((PageEventReporter) Nacho.getInstance().getPluginForEngine(getFlutterEngine(), PageEventReporter.class)).reportLifecycle(pageId, "onPause",engineId,null,null);
        // Clears the renderer's displaying flag after the base pause.
        setDisplayingFlutterUi(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment leaves its stage unchanged and does no hand-off; onHiddenChanged calls
        // onResume again once it is shown.
        if(isHidden()) {
            return;
        }

        updateLifecycleStage(LifecycleStage.ON_RESUME);
        ((PageEventReporter) Nacho.getInstance().getPluginForEngine(getFlutterEngine(), PageEventReporter.class)).reportLifecycle(pageId, "onResume",engineId,null,null);

        // The stage update and report above still happen when resume is suppressed; only the
        // engine hand-off is skipped.
        if(resumeSuppressed) {
            return;
        }

        // Another container currently owns the engine: detach it before attaching this one
        FlutterViewHost top = Nacho.getInstance().getTopContainer(engineId);
        // The old top's restart is reported only when this fragment was replaced while stopped and
        // that container is finishing, removed or detached. In every case the old top is detached
        // with the opacity reset.
        if(top != null && top != this) {
            if(replacedByOther) {
                if(top.isAttached()) {
                    String containerId = top.getIdentifier();
                    ((PageEventReporter) Nacho.getInstance().getPluginForEngineId(engineId, PageEventReporter.class)).reportLifecycle(containerId, "onRestart",engineId,null,null);
                }
            }
            top.setActive(true);
        }
        // The attach follows the detach above, so the engine has one attached container at a time.
        attachToEngineIfNeeded();
        refreshSystemUiOverlays();

        // Being recorded as top lets onStop, onDestroy and other containers find this one.
        Nacho.getInstance().setTopContainer(engineId, NachoFlutterFragment.this);

        // Schedules the visibility check on the main thread, using viewSize.width as the delay in
        // milliseconds, only when ViewSize.isPositive accepts the size.
        if(ViewSize.isPositive(Nacho.getInstance().viewSize)) {
            new Handler(Looper.getMainLooper()).postDelayed(this::reportVisibleState, Nacho.getInstance().viewSize.width);
        }

        resumeFlutterLifecycle();
        FlutterEngine engine = getFlutterEngine();
        // Runs later on the UI thread. It skips when the fragment has detached or is no longer
        // resumed, and it resumes platform views only when RendererCompat.shouldCreateNewReader
        // agrees.
        getView().post(new Runnable() {
            @Override
            public void run() {
                if(isDetached())
                    return;

                if(isResumed()) {
                    if(RendererCompat.shouldCreateNewReader(engine)) {
                        engine.getPlatformViewsController().onResume();
                    }
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved for onCreate to reuse. Plugin state goes under "plugins" before the base class
        // saves its own.
        outState.putString("_nacho_pageID", pageId);

        Bundle platFormBundle = new Bundle();
        getFlutterEngine().getActivityControlSurface().onSaveInstanceState(platFormBundle);
        outState.putBundle("plugins", platFormBundle);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        updateLifecycleStage(LifecycleStage.ON_START);
        super.onStart();

        ((PageEventReporter) Nacho.getInstance().getPluginForEngine(getFlutterEngine(), PageEventReporter.class)).reportLifecycle(pageId, "onStart",engineId,null,null);
        resumeFlutterLifecycle();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onStop() {
            updateLifecycleStage(LifecycleStage.ON_STOP);
            Nacho.getLogger().info("onStop:" + this + " isFinishing:"+ (getActivity() != null ? getActivity().isFinishing() : "null"));
            FlutterViewHost top = Nacho.getInstance().getTopContainer(engineId);

            if(top != null && top.isActive()) {
                RendererCompat.stashTrimListeners(getFlutterEngine());
            }

            super.onStop();

            ((PageEventReporter) Nacho.getInstance().getPluginForEngine(getFlutterEngine(), PageEventReporter.class)).reportLifecycle(pageId, "onStop",engineId,null,null);

            // Kept for the next onResume.
            replacedByOther = top != null && top != NachoFlutterFragment.this;
            // Pauses Dart when the top container is inactive, which includes this fragment being
            // top because its stage is now ON_STOP. A different active top keeps Dart resumed, and
            // with no top container nothing is sent.
            if(top != null && !top.isActive()) {
                pauseFlutterLifecycle();
            }
            RendererCompat.restoreTrimListeners(getFlutterEngine());
    }

    @Nullable
    @Override
    public String getCachedEngineId() {
        // Null makes the base class take its engine from provideFlutterEngine rather than from an
        // engine cache.
        return null;
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        // The engine is shared through Nacho and outlives this fragment.
        return false;
    }

    @Override
    public boolean attachToEngineAutomatically() {
        // The base class leaves the view unattached; performAttach attaches it on resume.
        return false;
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        // Activity attachment is done by hand in performAttach and undone in performDetach.
        return false;
    }

    @Override
    public PlatformPlugin providePlatformPlugin(Activity activity, @NonNull FlutterEngine flutterEngine) {
        // The base class gets no plugin; performAttach creates this container's own.
        return null;
    }

    @Override
    public boolean shouldDispatchAppLifecycleState() {
        // Lifecycle states reach Dart only through the explicit resume and pause calls in this
        // class.
        return false;
    }

    /**
     * Empty, so a detach requested by the base class does nothing; detaching happens in
     * performDetach.
     */
    @Override
    public void detachFromFlutterEngine() {

    }

    private void updateLifecycleStage(LifecycleStage lifecycleStage) {
        this.lifecycleStage = lifecycleStage;
        Nacho.getLogger().info(lifecycleStage.toString() + logTag);
    }

    /**
     * Reverses performAttach: the activity surface is detached first, then the plugin is released,
     * then the view is detached.
     */
    private void performDetach() {
        Nacho.getLogger().info("#performDetach" + logTag);
        getFlutterEngine().getActivityControlSurface().detachFromActivity();
        releasePlatformPlugin();

        if(flutterView != null) {
            flutterView.detachFromFlutterEngine();
        }
    }

    /**
     * Clears the renderer's private "isDisplayingFlutterUi" flag through reflection.
     */
    private void setDisplayingFlutterUi(boolean value) {
        try {
            FlutterRenderer flutterRenderer = getFlutterEngine().getRenderer();
            Field isDisplayingFlutterUiField = FlutterRenderer.class.getDeclaredField("isDisplayingFlutterUi");
            isDisplayingFlutterUiField.setAccessible(true);
            isDisplayingFlutterUiField.setBoolean(flutterRenderer, false);
        } catch (Exception e) {
            Log.e(logTag, "You *should* keep fields in io.flutter.embedding.engine.renderer.FlutterRenderer.");
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(reflectWindowFocusFix) {
            // Read the parent's focus listener so it can be removed once the view leaves the window
            try {
                Field onWindowFocusChangeListener = findDeclaredField(getClass(), "onWindowFocusChangeListener");
                windowFocusListener = (ViewTreeObserver.OnWindowFocusChangeListener) onWindowFocusChangeListener.get(this);
            } catch (Exception e) {
                Nacho.getInstance().getErrorReporter().report("反射获取父类listener失败",e.getMessage(),null);
            }
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(@NonNull View v) {}

                @Override public void onViewDetachedFromWindow(@NonNull View v) {
                    if(windowFocusListener != null) {
                        try {
                            view.getViewTreeObserver().removeOnWindowFocusChangeListener(windowFocusListener);
                            windowFocusListener = null;
                        } catch (Exception e) {
                            Nacho.getInstance().getErrorReporter().report("移除listener失败",e.getMessage(),null);
                        }
                    }else{
                        Nacho.getInstance().getErrorReporter().report("反射获取父类listener为空","需要排查",null);
                    }
                }
            });
        }
    }

    @Override
    public String toString() {
        // Adds the router name from the arguments, which stays empty when there are no arguments,
        // and the page id.
        String routerName = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            routerName = arguments.getString("_nacho_routerName");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString())
                .append(" [").append("pageId=")
                .append(pageId)
                .append(",")
                .append("routerName=")
                .append(routerName)
                .append("]");
        return builder.toString();
    }
}
