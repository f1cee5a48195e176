/*
 * A transparent FlutterActivity that shows a dialog using a cached engine, identified by the
 * "engine_id" intent extra. onCreate makes sure an engine exists for that id before the Flutter
 * superclass attaches to it. If none exists, it caches a placeholder engine, reports the problem
 * through DVMContainerManager.notifyEngineError and finishes. While alive, the activity listens
 * for the close broadcast and finishes only when the broadcast names its own engine id. Debuggable
 * builds overlay a red "DVM_CONTAINER" label.
 */
package com.didi.dvm.dvm_container;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didiglobal.driver.core.support.util.hook.ReceiverRegistrar;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.ArrayList;

public class DVMDialogActivity extends FlutterActivity {


    @Override
    public void finish() {
        super.finish();
        if (DVMContainerManager.context != null) {
        } else {
        }
    }


    @Override
    public String getCachedEngineId() {
        // FlutterActivity uses this id to fetch its engine from FlutterEngineCache instead of
        // creating one.
        return getIntent().getStringExtra("engine_id");
    }

    @NonNull
    @Override
    public TransparencyMode getTransparencyMode() {
        // A transparent window lets the dialog's Flutter content sit over whatever lies beneath
        // it.
        return TransparencyMode.transparent;
    }


    /**
     * True only when the host app is built with the debuggable flag.
     */
    public boolean isDebuggable() {
        ApplicationInfo applicationInfo = getContext().getApplicationInfo();
        return applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String engineId = intent.getStringExtra("engine_id");
            // The close broadcast goes to every open dialog, so matching the id keeps the other
            // dialogs open.
            if (engineId != null && engineId.equals(getCachedEngineId())) {
                DVMDialogActivity.this.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // API 26 leaves the orientation unspecified, every other version locks to portrait
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Checked before super.onCreate, since the superclass needs the cached engine to already
        // exist. This matters when the activity starts without an engine, for example after the
        // process is recreated.
        boolean needCreateEngine = !FlutterEngineCache.getInstance().contains(getCachedEngineId());
        if (needCreateEngine) {
            FlutterEngine flutterEngine = new FlutterEngine(getApplicationContext());
            ArrayList<String> args = new ArrayList<String>();
            args.add("--dvm_dynamic_container");
            // Marks this placeholder engine so that the Dart side can tell it was created on the
            // error path.
            args.add("--engine_error_create");
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault(), args);
            FlutterEngineCache.getInstance().put(getCachedEngineId(), flutterEngine);
        }
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("dvm_container_close_activity");
        // From API 34, a runtime receiver must declare whether it is exported, hence the flagged
        // registration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ReceiverRegistrar.registerReceiverWithFlags(this, closeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            ReceiverRegistrar.registerReceiver(this, closeReceiver, intentFilter);
        }

        if (isDebuggable()) {
            TextView textView = new TextView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The top margin is in pixels, not dp.
            layoutParams.topMargin = 200;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            textView.setText("DVM_CONTAINER");
            textView.setTextColor(0xFFFF0000);
            addContentView(textView, layoutParams);
        }

        // Done after setup so that the activity is fully created before the callback is told and
        // the activity closes.
        if (needCreateEngine) {
            DVMContainerManager.notifyEngineError(getCachedEngineId());
            finish();
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        unregisterReceiver(closeReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (DVMContainerManager.context != null) {
        } else {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (DVMContainerManager.context != null) {
        } else {
        }
    }


}
