/*
 * Drives one FlutterEngine and FlutterView on behalf of a ContainerHost and reports each lifecycle
 * step as a page event. createView runs prepareEngine, createFlutterView, startEngine and
 * resumeEngine in that order, and teardown runs pauseEngine, stopEngine and destroyView. Callers
 * using the steps separately must keep that order, because later steps use the engine and view set
 * by earlier ones. destroyView drops host, engine and view, after which every public step throws
 * IllegalStateException. Events carry containerId and the host's current engine id.
 */
package com.didi.flutter.nacho;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.FlutterInjector;
import io.flutter.Log;
import io.flutter.embedding.android.FlutterEngineProvider;
import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;

public class NachoViewContainerDelegate {

  /**
   * Generated once when the class loads and then shared, so every FlutterView made by any delegate
   * gets this same id.
   */
  private static final int flutterViewId = View.generateViewId();

  // Internal host
  private ContainerHost host;

  // Lifecycle/identity
  private FlutterEngine engine;
  // True when setupEngine built the engine itself rather than taking it from the host
  private boolean ownsEngine;
  /**
   * Example: an uptime of 123456 ms and a hash of 0x1a2b3c give "123456@1a2b3c". The value stays
   * fixed for this delegate and tags every event it sends.
   */
  private String containerId;
  
  // View
  private FlutterView flutterView;

  public NachoViewContainerDelegate(ContainerHost host) {
    this.host = host;
    // Unique id built from uptime and this object's hash
    containerId = SystemClock.uptimeMillis() + "@" + Integer.toHexString(hashCode());
  }

  /**
   * Reports an event with no params or ext params. It looks up the reporter plugin by the current
   * engine, so it must run while engine is still set, as destroyView does before clearing it.
   */
  private void sendEvent(String eventName){
    ((PageEventReporter) Nacho.getInstance().getPlugin(engine, PageEventReporter.class))
        .reportEvent(containerId, eventName, host.getCurEngineId(), null, null);
  }

  private void runDartEntrypoint() {
    if (engine.getDartExecutor().isExecutingDart()) {
      // No warning is logged because this situation will happen on every screen rotation
      // and we don't want false-positive warnings.
      return;
    }

    // A null route falls back to "/" and an empty entrypoint name to "main", so the executor
    // always gets both values.
    String initialRoute = host.getInitialRoute();
    if (initialRoute == null) {
      initialRoute = "/";
    }

    Log.v(
        "NachoViewContainerDelegate",
        "Executing Dart entrypoint: "
            + host.getDartEntrypointFunctionName()
            + ", and sending initial route: "
            + initialRoute);

    // Configure the FlutterNavigationChannel with the initial route.
    engine.getNavigationChannel().setInitialRoute(initialRoute);

    // Execute the Dart entrypoint and ensure that the FlutterEngine is running because
    // the Dart entrypoint depends upon the channel setup made above
    String appBundlePathOverride = FlutterInjector.instance().flutterLoader().findAppBundlePath();
    String entrypointFuncName = host.getDartEntrypointFunctionName();
    if (TextUtils.isEmpty(entrypointFuncName)){
        entrypointFuncName = "main";
    }
    DartExecutor.DartEntrypoint dartEntrypoint =
        new DartExecutor.DartEntrypoint(
            appBundlePathOverride,
            entrypointFuncName);
    engine.getDartExecutor().executeDartEntrypoint(dartEntrypoint);
  }

  /**
   * Guards every public step; host is null only after destroyView.
   */
  private void ensureHostAttached() {
    if (host == null) {
      throw new IllegalStateException(
          "Cannot execute method on a destroyed NachoViewContainerDelegate.");
    }
  }

  private void notifyCreate() {
    HashMap<String, String> params = new HashMap<>();
    // The initial route is put in as it is, so a null route from the host is sent here as a null
    // value, unlike runDartEntrypoint, which substitutes "/".
    params.put("initial_route", host.getInitialRoute());
    PageEventReporter pageEventReporter =
            (PageEventReporter) Nacho.getInstance().getPlugin(engine, PageEventReporter.class);
    pageEventReporter.reportEvent(
            containerId, "onCreate", host.getCurEngineId(), params, host.getExtParams());
  }

  private void setupEngine() {
    Log.v("NachoViewContainerDelegate", "Setting up FlutterEngine.");
    // An engine from the host is used as given. Only when the host returns null is a new engine
    // built here, with no Dart VM arguments and both boolean options off.
    engine = host.provideFlutterEngine(host.getContext());
    if (engine != null) {
      return;
    }
    Log.v(
        "NachoViewContainerDelegate",
        "No preferred FlutterEngine was provided. Creating a new FlutterEngine for"
            + " this FlutterFragment.");
    engine =
        new FlutterEngine(
            host.getContext(),
            new String[]{},
            false,
            false);
    ownsEngine = true;
  }

    public View createView() {
        prepareEngine();
        View view = createFlutterView();
        startEngine();
        resumeEngine();
        return view;
    }

    public void teardown() {
        pauseEngine();
        stopEngine();
        destroyView();
    }

    public void prepareEngine() {
        this.ensureHostAttached();
        // An engine that is already set is reused, but onCreate is reported on every call.
        if (engine == null) {
            setupEngine();
        }
        notifyCreate();
    }

    public View createFlutterView(){
        this.ensureHostAttached();
        // 创建View
        if (host.getRenderMode() == RenderMode.surface) {
            FlutterSurfaceView flutterSurfaceView =
                    new FlutterSurfaceView(host.getContext(), true);

            // Allow our host to customize FlutterSurfaceView, if desired.
            host.onFlutterSurfaceViewCreated(flutterSurfaceView);

            // Create the FlutterView that owns the FlutterSurfaceView.
            flutterView = new FlutterView(host.getContext(), flutterSurfaceView);
        } else {
            FlutterTextureView flutterTextureView =
                    new FlutterTextureView(host.getContext());
            // Non-opaque, so whatever lies behind the texture view shows through transparent
            // Flutter content.
            flutterTextureView.setOpaque(false);

            // Allow our host to customize FlutterTextureView, if desired.
            host.onFlutterTextureViewCreated(flutterTextureView);

            // Create the FlutterView that owns the FlutterTextureView.
            flutterView = new FlutterView(host.getContext(), flutterTextureView);
        }

        // Uses the engine set by prepareEngine, so that step must come first.
        flutterView.attachToFlutterEngine(engine);
        flutterView.setId(flutterViewId);
        return flutterView;
    }

    public void destroyView() {
        ensureHostAttached();

        sendEvent("onDestroy");

        // Detaches the view and tells the engine the app is detached, then clears all three
        // references, which ends this delegate's use. An engine this delegate created itself is
        // destroyed here; an engine from the host is not.
        flutterView.detachFromFlutterEngine();
        engine.getLifecycleChannel().appIsDetached();
        if (ownsEngine) {
            engine.destroy();
        }

        flutterView = null;
        engine = null;
        host = null;
    }

    public void pauseEngine() {
        ensureHostAttached();
        // The lifecycle channel goes to inactive here and to paused in stopEngine, which is why
        // teardown calls this first.
        engine.getLifecycleChannel().appIsInactive();
        sendEvent("onPause");
    }

    public void resumeEngine() {
        ensureHostAttached();
        engine.getLifecycleChannel().appIsResumed();
        sendEvent("onResume");
    }

    public void startEngine() {
        ensureHostAttached();
        // Notify the Dart the App is running
        runDartEntrypoint();
        sendEvent("onStart");
    }

    public void stopEngine() {
        ensureHostAttached();
        engine.getLifecycleChannel().appIsPaused();
        sendEvent("onStop");
    }

  /**
   * Host that provides the engine, render mode and route information for {@link NachoViewContainerDelegate}.
   */
    interface ContainerHost extends FlutterEngineProvider {

    /** Returns the Context used to create the engine and views. */
    Context getContext();

    /**
     * Returns the {@link RenderMode} that should be used for this {@code NachoViewContainerDelegate}.
     *
     * <p>If {@code RenderMode.surface} is chosen, then a {@code FlutterSurfaceView} is used for
     * rendering, otherwise a {@code FlutterTextureView} is used.
     */
    RenderMode getRenderMode();

    /** Returns extra parameters reported with the onCreate event. */
    HashMap<String, String> getExtParams();

    /**
     * Returns the base initial route that will be sent to the Dart application.
     */
    @Nullable
    String getInitialRoute();

    /**
     * Returns the Dart entrypoint that should be executed within the Dart code bundle executed by
     * this {@code NachoViewContainerDelegate}'s {@link FlutterEngine}; {@code "main"} is used when empty.
     */
    @NonNull
    String getDartEntrypointFunctionName();

    /**
     * Called with the new surface view before the FlutterView wraps it and attaches it to the
     * engine.
     */
    void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView);

    /**
     * Called after the view has been made non-opaque and before the FlutterView wraps it.
     */
    void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView);

    /** Returns the nacho current engine id. */
    String getCurEngineId();
  }
}
