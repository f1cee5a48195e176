// Part of the Glide stand-in (Glide is not served here): fetches a model's bytes, decodes them,
// runs the request's transformations and converts to the class the request asked for.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

final class Loader {
    private Loader() {
    }

    static boolean isRemote(Object model) {
        if (model instanceof URL) {
            return true;
        }
        String scheme = null;
        if (model instanceof Uri) {
            scheme = ((Uri) model).getScheme();
        } else if (model instanceof String) {
            scheme = Uri.parse((String) model).getScheme();
        }
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @SuppressWarnings("unchecked")
    static <R> R load(Context context, Object model, Class<R> transcodeClass,
            BaseRequestOptions<?> options, int targetWidth, int targetHeight)
            throws GlideException {
        // These sizes reach only the transformations and toBitmap; every image below is decoded at
        // its full size, where Glide would downsample it to the target size.
        int width = options.getOverrideWidth() != -1 ? options.getOverrideWidth() : targetWidth;
        int height = options.getOverrideHeight() != -1 ? options.getOverrideHeight() : targetHeight;
        Object raw = fetch(context, model, options.getDecodeFormat());
        if (raw instanceof Bitmap || transcodeClass != Drawable.class) {
            Bitmap bitmap = raw instanceof Bitmap ? (Bitmap) raw : toBitmap((Drawable) raw, width, height);
            bitmap = transform(context, Bitmap.class, bitmap, options, width, height);
            if (transcodeClass == Bitmap.class) {
                return (R) bitmap;
            }
            // The GifDrawable here holds just the one decoded bitmap, so even GIF data gives a
            // still first frame, where Glide decodes and plays every frame.
            if (transcodeClass == GifDrawable.class) {
                return (R) transform(context, GifDrawable.class, new GifDrawable(bitmap), options,
                        width, height);
            }
            return (R) new BitmapDrawable(context.getResources(), bitmap);
        }
        Drawable drawable = (Drawable) raw;
        if (drawable instanceof BitmapDrawable && hasTransformations(options, Bitmap.class)) {
            Bitmap bitmap = transform(context, Bitmap.class, ((BitmapDrawable) drawable).getBitmap(),
                    options, width, height);
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return (R) transform(context, (Class<Drawable>) drawable.getClass(), drawable, options,
                width, height);
    }

    private static boolean hasTransformations(BaseRequestOptions<?> options, Class<?> type) {
        for (BaseRequestOptions.TransformationEntry entry : options.getTransformations()) {
            if (entry.resourceClass == type) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T> T transform(Context context, Class<T> type, T resource,
            BaseRequestOptions<?> options, int width, int height) {
        T result = resource;
        for (BaseRequestOptions.TransformationEntry entry : options.getTransformations()) {
            if (entry.resourceClass == type) {
                result = ((Transformation<T>) entry.transformation).transform(context, result,
                        width, height);
            }
        }
        return result;
    }

    private static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof GifDrawable) {
            return ((GifDrawable) drawable).getFirstFrame();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth()
                : (width != Target.SIZE_ORIGINAL ? width : 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight()
                : (height != Target.SIZE_ORIGINAL ? height : 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The model as a Drawable or a decoded Bitmap. */
    private static Object fetch(Context context, Object model, DecodeFormat format)
            throws GlideException {
        if (model instanceof Drawable || model instanceof Bitmap) {
            return model;
        }
        if (model instanceof Integer) {
            try {
                Drawable drawable = context.getDrawable((Integer) model);
                if (drawable == null) {
                    throw new GlideException("No drawable for resource " + model);
                }
                return drawable;
            } catch (android.content.res.Resources.NotFoundException e) {
                throw new GlideException("Resource not found: " + model, e);
            }
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = format == DecodeFormat.PREFER_RGB_565
                ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            return decoded(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts), model);
        }
        if (model instanceof File) {
            File file = (File) model;
            if (!file.isFile()) {
                throw new GlideException("File not found: " + file);
            }
            return decoded(BitmapFactory.decodeFile(file.getPath(), opts), model);
        }
        Uri uri = null;
        if (model instanceof URL) {
            return decodeStream(openUrl((URL) model), opts, model);
        } else if (model instanceof Uri) {
            uri = (Uri) model;
        } else if (model instanceof String) {
            String string = (String) model;
            if (string.isEmpty()) {
                throw new GlideException("Empty model");
            }
            uri = Uri.parse(string);
            if (uri.getScheme() == null) {
                return fetch(context, new File(string), format);
            }
        }
        if (uri == null) {
            throw new GlideException("No loader for model " + model.getClass().getName());
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            try {
                return decodeStream(openUrl(new URL(uri.toString())), opts, model);
            } catch (java.net.MalformedURLException e) {
                throw new GlideException("Bad address " + uri, e);
            }
        }
        if ("file".equalsIgnoreCase(scheme)) {
            return fetch(context, new File(uri.getPath()), format);
        }
        // Content and resource Uris are decoded only as still images, so a video Uri fails to
        // decode here, where Glide takes a frame from the video.
        try {
            return decodeStream(context.getContentResolver().openInputStream(uri), opts, model);
        } catch (IOException | SecurityException e) {
            throw new GlideException("Cannot open " + uri, e);
        }
    }

    private static InputStream openUrl(URL url) throws GlideException {
        try {
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code / 100 != 2) {
                    throw new GlideException("Http request failed with status code: " + code);
                }
            }
            return connection.getInputStream();
        } catch (IOException e) {
            throw new GlideException("Fetching " + url + " failed", e);
        }
    }

    private static Bitmap decodeStream(InputStream in, BitmapFactory.Options opts, Object model)
            throws GlideException {
        if (in == null) {
            throw new GlideException("No data for " + model);
        }
        try {
            return decoded(BitmapFactory.decodeStream(in, null, opts), model);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    private static Bitmap decoded(Bitmap bitmap, Object model) throws GlideException {
        if (bitmap == null) {
            throw new GlideException("Failed to decode " + model);
        }
        return bitmap;
    }
}
