/*
 * Reaches into private fields of the Flutter renderer by reflection, so every method depends on
 * those field names and logs and falls back when they are absent. stashTrimListeners empties the
 * trim-memory listener set and restoreTrimListeners refills it. The saved copy lives in one static
 * field shared by all engines, so calls must pair stash then restore, and a second stash before a
 * restore overwrites the first.
 */
package com.didi.flutter.nacho;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.TextureRegistry;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RendererCompat {

    private static Set<WeakReference<TextureRegistry.OnTrimMemoryListener>> stashedListeners;

    /**
     * 读取首个 imageReaderProducer 的 createNewReader 标记，无法读取时返回 true
     */
    public static boolean shouldCreateNewReader(FlutterEngine engine) {
        // A null engine gives false, while a missing field, an empty producer list or any
        // reflection error gives true.
        if (engine == null) return false;
        try {
            FlutterRenderer renderer = engine.getRenderer();
            Field preReaderProducerField =
                    renderer.getClass().getDeclaredField("imageReaderProducers");
            preReaderProducerField.setAccessible(true);
            Object preReaderProducer = preReaderProducerField.get(renderer);
            if (preReaderProducer instanceof List && !((List<?>) preReaderProducer).isEmpty()) {
                Object producer = ((List<?>) preReaderProducer).get(0);
                Field createNewReaderField = producer.getClass().getDeclaredField("createNewReader");
                createNewReaderField.setAccessible(true);
                return createNewReaderField.getBoolean(producer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 暂存并清空 onTrimMemoryListeners
     */
    public static void stashTrimListeners(FlutterEngine engine) {
        if (engine == null) return;
        try {
            FlutterRenderer renderer = engine.getRenderer();
            Field onTrimMemoryListenersField = renderer.getClass().getDeclaredField("onTrimMemoryListeners");
            onTrimMemoryListenersField.setAccessible(true);
            Set<WeakReference<TextureRegistry.OnTrimMemoryListener>> listeners =
                    (Set<WeakReference<TextureRegistry.OnTrimMemoryListener>>) onTrimMemoryListenersField.get(renderer);
            if (listeners == null || listeners.isEmpty()) return;
            // Copies the weak references before clearing the renderer's own set, which stays empty
            // until restore puts them back. A null or empty set leaves any earlier stash
            // untouched.
            stashedListeners = new HashSet<>(listeners);
            listeners.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复 onTrimMemoryListeners
     */
    public static void restoreTrimListeners(FlutterEngine engine) {
        try {
            if (engine == null) return;
            if (stashedListeners == null || stashedListeners.isEmpty()) return;
            FlutterRenderer renderer = engine.getRenderer();
            Field onTrimMemoryListenersField = renderer.getClass().getDeclaredField("onTrimMemoryListeners");
            onTrimMemoryListenersField.setAccessible(true);
            Set<WeakReference<TextureRegistry.OnTrimMemoryListener>> listeners =
                    (Set<WeakReference<TextureRegistry.OnTrimMemoryListener>>) onTrimMemoryListenersField.get(renderer);
            if (listeners != null) {
                listeners.addAll(stashedListeners);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a null engine or a null renderer set, so a stash can
            // be restored at most once.
            stashedListeners = null;
        }
    }

}
