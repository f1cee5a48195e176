/*
 * Returns the cached engine for an id, creating and caching one from DVMContainerManager's context
 * if absent. The default Dart entrypoint is then run with the given arguments on every call,
 * including when the engine already existed.
 */
package com.didi.dvm.dvm_container;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

class DefaultDynamicContainerAdapter implements DynamicContainerAdapter {
    @Override
    public FlutterEngine getOrCreateEngine(String engineId, List<String> args) {
        FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get(engineId);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(DVMContainerManager.getContext());
            FlutterEngineCache.getInstance().put(engineId, flutterEngine);
        }

        DartExecutor.DartEntrypoint dartEntrypoint = DartExecutor.DartEntrypoint.createDefault();
        flutterEngine.getDartExecutor().executeDartEntrypoint(dartEntrypoint, args);
        return flutterEngine;
    }
}
