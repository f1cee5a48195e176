/*
 * Runs optional health checks on a FlutterView and sends each problem it finds to Nacho's error
 * reporter. detect reads a bit mask from customFlutterManager.detectFlags and runs the checks in a
 * fixed order: engine binding (bit 1), render surface (bit 16), then keyboard plugin pairing (bit
 * 256). A failed binding check stops the later checks. All checks share one builder that carries
 * the page id and identifier as params. Each check sets its own tag before reporting, and any
 * exception inside a check becomes a report with a prefixed tag.
 */
package com.didi.flutter.nacho.refactor;

import android.view.View;

import com.didi.flutter.nacho.Nacho;
import com.didi.flutter.nacho.refactor.ContainerErrorDetector.ErrorReport.ErrorReportBuilder;

import io.flutter.embedding.android.FlutterSurfaceView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.RenderSurface;
import io.flutter.embedding.engine.systemchannels.TextInputChannel;
import io.flutter.plugin.editing.TextInputPlugin;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ContainerErrorDetector {

    /**
     * Set to true once checkViewVisibility reaches its report step.
     */
    static boolean reported = false;

    /**
     * Every exception is swallowed here, so a failing check never reaches the caller. If no
     * customFlutterManager exists, nothing is checked or logged.
     */
    public static void detect(FlutterView view, String engineId, RenderSurface surface, String pageId, String pageIdentify) {
        try {
            long start = System.currentTimeMillis();
            if (Nacho.getInstance().customFlutterManager == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("pageId", pageId);
            params.put("pageIdentifier", pageIdentify);
            // The same params map goes into every report this call produces.
            ErrorReportBuilder builder = new ErrorReportBuilder()
                    .withParams(params);
            // Example: with detectFlags 17 (1 | 16), the binding and surface checks run and the
            // keyboard check is skipped.
            int fid = Nacho.getInstance().customFlutterManager.detectFlags;
            //判断 引擎与view是否有绑定
            if (isFlagSet(1, fid)
                    && !checkEngineBinding(view, engineId, builder)) return;
            //判断 view是否可见
            if (isFlagSet(16, fid)) {
                checkViewVisibility(view, surface, builder);
            }
            //判断 view与键盘Plugin是否有绑定
            if (isFlagSet(256, fid)) {
                checkTextInputPlugin(view, builder);
            }
            // Reached only when the binding check passed or was skipped, so a failed binding
            // produces no timing log.
            long end = System.currentTimeMillis();
            Nacho.getLogger().debug("NachoContainerErrorDetector 时(ms): " + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, and makes detect skip the remaining checks, when the view has no engine or is
     * bound to an engine other than the one Nacho holds for engineId.
     */
    static boolean checkEngineBinding(FlutterView view, String engineId,
                                      ErrorReportBuilder builder) {
        builder.withTag("Nacho重构V2:引擎绑定异常");
        try {
            if (!view.isAttachedToFlutterEngine() ||
                    view.getAttachedFlutterEngine() != Nacho.getInstance().getEngine(engineId)) {
                builder.withMessage("The engine is not attached to the view")
                        .build().report();
                return false;
            }
            return true;
        } catch (Exception e) {
            handleError(e, builder);
            return false;
        }
    }

    /**
     * Chooses the most specific message it can: no renderer attached, then a FlutterSurfaceView
     * that is not VISIBLE, and otherwise the display message.
     */
    static void checkViewVisibility(FlutterView view, RenderSurface surface, ErrorReportBuilder builder) {
        builder.withTag("Nacho重构V2:FlutterView可见性异常");
        try {
            if (surface.getAttachedRenderer() == null) {
                builder.withMessage("The flutter view renderSurface is not Attached FlutterRenderer");
            } else if ((surface instanceof FlutterSurfaceView)
                    && ((FlutterSurfaceView) surface).getVisibility() != View.VISIBLE) {
                builder
                        .withMessage("The flutter view FlutterSurfaceView is invisible");
            } else {
                builder.withMessage("The flutter view isFlutterUiDisplayed is false");
            }
            reported = true;
            if (builder.message != null) {
                builder.build().report();
            }
        } catch (Exception e) {
            handleError(e, builder);
        }
    }

    /**
     * Compares the plugin the view holds with the plugin reachable from the engine's text input
     * channel. Example: if the view's plugin is null and the channel's is not, both the not-found
     * report and the mismatch report are sent. The method returns true even after reporting and
     * returns false only when an exception occurs.
     */
    public static  boolean checkTextInputPlugin(FlutterView view, ErrorReportBuilder builder) {
        builder.withTag("Nacho重构V2:键盘plugin连接异常");
        try {
            // 通过反射获取 FlutterView 中的 textInputPlugin
            TextInputPlugin viewPlugin = getPluginFromView(view);

            // 通过反射获取 TextInputChannel 中的 textInputPlugin
            TextInputChannel textInputChannel = view.getAttachedFlutterEngine().getTextInputChannel();
            TextInputPlugin channelPlugin = getPluginFromChannel(textInputChannel);
            if (viewPlugin == null || channelPlugin == null) {
                builder.withMessage("textInputPlugin not found in FlutterView or TextInputChannel").build().report();
            }
            // 比较两个 TextInputPlugin 是否为同一个对象
            if (channelPlugin != viewPlugin) {
                builder.withMessage("Mismatch between TextInputPlugin instances").build().report();
            }
            return true;
        } catch (Exception e) {
            handleError(e, builder);
            return false;
        }
    }

    /**
     * The handler is read from a private field and cast to TextInputMethodHandler. Its outer
     * TextInputPlugin is then read from the synthetic this$0 field, which the Java compiler gives
     * non-static inner and anonymous classes. If the handler is not such a class,
     * NoSuchFieldException is thrown, and the caller turns it into a report.
     */
    private static TextInputPlugin getPluginFromChannel(TextInputChannel channel) throws NoSuchFieldException, IllegalAccessException {
        Field handlerField = TextInputChannel.class.getDeclaredField("textInputMethodHandler");
        handlerField.setAccessible(true); // 设置私有字段可访问
        TextInputChannel.TextInputMethodHandler handler = (TextInputChannel.TextInputMethodHandler) handlerField.get(channel);
        if (handler == null) {
            return null;
        }
        Field pluginField = handler.getClass().getDeclaredField("this$0");
        pluginField.setAccessible(true); // 设置私有字段可访问
        return (TextInputPlugin) pluginField.get(handler);
    }

    /**
     * Reads FlutterView's private textInputPlugin field directly, so any change to that field name
     * makes the keyboard check report an exception.
     */
    private static TextInputPlugin getPluginFromView(FlutterView view) throws NoSuchFieldException, IllegalAccessException {
        Field pluginField = FlutterView.class.getDeclaredField("textInputPlugin");
        pluginField.setAccessible(true); // 设置私有字段可访问
        return (TextInputPlugin) pluginField.get(view); // 获取字段值
    }

    /**
     * The tag is always set by the calling check first, so the result reads as the
     * detection-failure prefix joined to the check's own tag by an underscore. The exception's
     * toString becomes the message.
     */
    private static void handleError(Exception e, ErrorReportBuilder builder) {
        if (builder.tag != null) {
            builder.withTag("Nacho重构V2:检测功能异常" + "_" + builder.tag);
        }
        builder.withMessage(e.toString())
                .build().report();
    }

    /**
     * All bits of flag must be present, so a multi-bit flag matches only when every one of its
     * bits is set in target.
     */
    static boolean isFlagSet(int flag, int target) {
        return (target & flag) == flag;
    }

    /**
     * Holds the builder's tag and message as they were at build time, so later changes to the
     * shared builder do not alter a report already built. The params map is the same instance, not
     * a copy.
     */
    static class ErrorReport {
        private String tag;
        private String message;
        private Map<String, Object> params;

        public void report() {
            Nacho.getInstance().getErrorReporter().report(tag, message, params);
        }

        public static class ErrorReportBuilder {
            private String tag;
            private String message;
            private Map<String, Object> params;

            public ErrorReport build() {
                return new ErrorReport(this);
            }

            public ErrorReportBuilder withMessage(String message) {
                this.message = message;
                return this;
            }

            public ErrorReportBuilder withParams(Map<String, Object> params) {
                this.params = params;
                return this;
            }

            public ErrorReportBuilder withTag(String tag) {
                this.tag = tag;
                return this;
            }
        }

        private ErrorReport(ErrorReportBuilder builder) {
            this.tag = builder.tag;
            this.message = builder.message;
            this.params = builder.params;
        }
    }

}
