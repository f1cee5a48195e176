/*
 * Turns a dialog's Content into an optional View and hands it to a RenderCallback together with a
 * flag telling whether the view is native. renderAsync picks an ExtensionRenderer from
 * content.type and passes two steps into its chain: parseContent, which parses content.extension
 * into a ContentExtension, and applyExtension, which builds the view and calls back, with logError
 * as the error handler. When no renderer exists or nothing can be built, the callback is still
 * called with a null view and isNative true.
 */
package com.didiglobal.driver.sdk.zeus.action;

import android.content.Context;
import android.view.View;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didiglobal.driver.sdk.zeus.model.BaseDialogModel;
import com.didiglobal.driver.sdk.zeus.model.ContentExtension;
import com.didiglobal.driver.sdk.zeus.util.Common;
import com.didiglobal.font.base.GlobalTextStyle;
import com.didiglobal.ui.text.GlobalTextView;
import com.google.gson.JsonObject;
import com.garvidor.didi.util.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

class ContentRenderer {

    /**
     * view may be null; isNative is true for null results as well as for native text content.
     */
    interface RenderCallback {
        void onRendered(View view, boolean isNative);
    }

    /**
     * parseExtension and render are the two steps renderAsync runs one after the other for a
     * chosen renderer.
     */
    interface ExtensionRenderer {
        ContentExtension parseExtension(JsonObject rawExtension);
        void render(ContentExtension extension);
    }

    abstract static class AbstractRenderer implements ExtensionRenderer {

        /**
         * If the Context has been collected by render time, render reports a null view instead of
         * building one.
         */
        WeakReference<Context> contextRef;
        RenderCallback callback;

        public AbstractRenderer(Context context, RenderCallback callback) {
            this.contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public void render(ContentExtension extension) {
            if (callback != null) {
                // A null extension from parseExtension also yields a null view.
                if (contextRef.get() == null || extension == null) {
                    callback.onRendered(null, true);
                } else {
                    callback.onRendered(createView(extension), extension instanceof ContentExtension.NativeExtension);
                }
            }
        }

        abstract View createView(ContentExtension extension);
    }

    static class NativeRenderer extends AbstractRenderer {

        public NativeRenderer(Context context, RenderCallback callback) {
            super(context, callback);
        }

        @Override
        public ContentExtension parseExtension(JsonObject rawExtension) {
            return Common.safeFromJsonAs(rawExtension, ContentExtension.NativeExtension.class);
        }

        @Override
        public View createView(ContentExtension extension) {
            if (extension instanceof ContentExtension.NativeExtension) {
                ContentExtension.NativeExtension nativeExt = (ContentExtension.NativeExtension) extension;

                // A text view with the DF3 style; 16 dp is converted to pixels once and used as
                // padding on all four sides, and other extension classes yield null.
                GlobalTextView textView = new GlobalTextView(contextRef.get());
                textView.setText(nativeExt.text);
                textView.setGlobalTextStyle(GlobalTextStyle.DF3);
                int margin = DensityUtils.dpToPx(16.0F);
                textView.setPadding(margin, margin, margin, margin);

                return textView;
            }

            return null;
        }
    }

    private static ExtensionRenderer createRenderer(String type, Context context, RenderCallback callback) {
        // Only "native" gets a renderer; any other type, including null, falls through to null.
        if ("native".equalsIgnoreCase(type)) {
            return new NativeRenderer(context, callback);
        }
        else if ("hm".equalsIgnoreCase(type)) {

        }
        else if ("xml".equalsIgnoreCase(type)) {

        }

        return null;
    }

    private static ContentExtension parseContent(ExtensionRenderer renderer, BaseDialogModel.Content content) {
        return renderer.parseExtension(content.extension);
    }

    private static void applyExtension(ExtensionRenderer renderer, ContentExtension extension) {
        renderer.render(extension);
    }

    public static void renderAsync(Context context, BaseDialogModel.Content content, RenderCallback callback) {
        ExtensionRenderer renderer = createRenderer(content.type, context, callback);
        // Without a renderer the callback is called right away with a null view, which
        // BaseDialogAction logs and then shows nothing.
        if (renderer == null) {
            callback.onRendered(null, true);
        } else {
            io.reactivex.Maybe.fromCallable(() -> parseContent(renderer, content))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(extension -> applyExtension(renderer, extension), e -> logError(e),
                            () -> applyExtension(renderer, null));
        }
    }

    private static void logError(Throwable e) {
        DriverLogger.getInstance().logThrowable(e);
    }
}
