/*
 * Embeds a Flutter page in an ordinary view hierarchy. The frame layout reads an engine id, an
 * initial route and extra parameters from a Bundle, then has a NachoViewContainerDelegate, with
 * this layout as its host, create the child view. The engine comes from Nacho by id, and the
 * delegate is torn down each time the layout leaves its window.
 */
package com.didi.flutter.nacho;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterTextureView;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;

public class NachoFlutterViewContainer extends FrameLayout implements NachoViewContainerDelegate.ContainerHost {

    private String engineId;
    private NachoViewContainerDelegate flutterViewController;
    private BundleMapData extraParams;

    /**
     * Constructor used when inflating from XML.
     */
    public NachoFlutterViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // An empty bundle gives engine id "_NACHO_ENGINE" and an empty route.
        initFromBundle(new Bundle());
    }


    public NachoFlutterViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromBundle(new Bundle());
    }

    /**
     * Engine id and route are read before the delegate is built, and extra params are read before
     * its view is created.
     */
    private void initFromBundle(Bundle bundle) {
        engineId = bundle.getString("PARAM_KEY_ENGINE_ID","_NACHO_ENGINE");
        initialRoute = bundle.getString("PARAM_KEY_ROUTE_PATH","");
        flutterViewController = new NachoViewContainerDelegate(this);
        // A missing key gives null, and getExtParams then returns null.
        extraParams = (BundleMapData) bundle.getSerializable("param_key_extra_params");
        addView(flutterViewController.createView());
    }

    public NachoFlutterViewContainer(@NonNull Context context,Bundle bundle) {
        super(context);
        initFromBundle(bundle);
    }

    /**
     * Has no initializer, so the value initFromBundle assigns during construction stays.
     */
    private String initialRoute;

    @Override
    public String getCurEngineId() {
        return engineId;
    }

    @Override
    public HashMap<String, String> getExtParams() {
        HashMap<String, String> extParams = null;
        if (extraParams != null) {
            extParams = extraParams.getExtraParams();
        }
        return extParams;
    }

    @Override
    @Nullable
    public String getInitialRoute() {
        return initialRoute;
    }

    @NonNull
    @Override
    public String getDartEntrypointFunctionName() {
        return null;
    }

    @Override
    public RenderMode getRenderMode() {
        // Always surface rendering, whatever the bundle holds.
        return RenderMode.surface;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The delegate is torn down every time the layout leaves its window.
        if(flutterViewController != null) {
            flutterViewController.teardown();
        }
    }

    @Override
    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return Nacho.getInstance().getEngine(engineId);
    }

    @Override
    public void onFlutterSurfaceViewCreated(@NonNull FlutterSurfaceView flutterSurfaceView) {

    }

    @Override
    public void onFlutterTextureViewCreated(@NonNull FlutterTextureView flutterTextureView) {

    }
}
