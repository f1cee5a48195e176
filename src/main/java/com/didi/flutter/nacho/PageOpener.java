/*
 * Builds and starts the Intent for a Flutter page. It uses a TransActivity with a transparent
 * background when transparent is set, otherwise a NachoFlutterActivity. The Intent carries the
 * engine id, params, theme and the full URI as initial route, plus the route name, launch mode and
 * optional render mode as extras. Nacho is notified after the activity has started.
 */
package com.didi.flutter.nacho;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.RenderMode;

import java.util.HashMap;

public class PageOpener {
    private String[] routeNames;

    // 当前Engine的id
    private String engineId = Nacho.getInstance().getCurrentEngineId();

    // 启动模式
    private int launchMode = 0;

    // 其他字段
    private int[] animations;
    private RenderMode renderMode;
    public boolean transparent = false;

    public PageOpener(String[] routerName) {
        this.routeNames = routerName;
    }

    public PageOpener(String routerName) {
        this.routeNames = new String[]{routerName};
    }

    public PageOpener(String routerName, int launchMode) {
        this.routeNames = new String[]{routerName};
        this.launchMode = launchMode;
    }

    /**
     * Overrides the engine id that otherwise comes from Nacho's current engine at construction.
     */
    public PageOpener(String routerName, @NonNull String engineId) {
        this.routeNames = new String[]{routerName};
        this.engineId = engineId;
    }

    public void open(Context context, String name, String uri, HashMap params) {
        launch(context, name, uri, params);
    }

    protected void launch(Context context, String name, String uri, HashMap params) {
        Class activityClass = transparent ? TransActivity.class : NachoFlutterActivity.class;
        Object object = params != null ? params.get("TAG_PAGE_THEME") : null;
        // The theme comes from params "TAG_PAGE_THEME" only when that value is an Integer;
        // otherwise 0 is passed.
        int theme = object instanceof Integer ? (int) object : 0;
        NachoFlutterActivity.PageIntentBuilder builder = NachoFlutterActivity.newIntentBuilder(activityClass)
                .setEngineId(engineId)
                .setParams(params)
                .setTheme2(theme);
        // The whole URI, query included, becomes the initial route, while the stripped name goes
        // into the "_nacho_routerName" extra.
        builder.initialRoute(uri);
        if (transparent) {
            builder.backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent);
        }
        Intent intent = builder.build(context);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("_nacho_page_trans_animations", animations);
        intent.putExtra("_nacho_routerName", name);
        intent.putExtra("_nacho_launch_mode", launchMode);
        if (renderMode != null) {
            intent.putExtra("TAG_RENDER_MODE", renderMode.name());
        }
        context.startActivity(intent);
        Nacho.getInstance().notifyPageOpened();
    }
}
