package com.didi.dvm.dvm_container;

import io.flutter.embedding.engine.FlutterEngine;
import java.util.List;

/** Supplies the engine a dynamic container runs on, started with the container's arguments. */
public interface DynamicContainerAdapter {
    FlutterEngine getOrCreateEngine(String engineId, List<String> args);
}
