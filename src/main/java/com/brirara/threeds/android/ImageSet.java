/*
 * Wraps a JSON object of image URLs at up to three densities and loads one Bitmap from it. from
 * accepts only an object with at least one of the three keys. loadExtraHigh then tries extraHigh,
 * high and medium in turn, moving to the next one on a missing or non-primitive entry, a null
 * bitmap or an exception. It calls the completion when a load succeeds or all levels have been
 * tried, and getBitmap stays null until then and may stay null.
 */
package com.brirara.threeds.android;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ImageSet {

    private JsonObject images;
    private Bitmap bitmap;

    static ImageSet from(JsonElement element) {
        // Returns null rather than an empty set, so callers must check. Only key presence is
        // tested, so an object whose entries are not primitives still passes and later loads
        // nothing.
        if (!element.isJsonObject() || !hasImages(element.getAsJsonObject())) {
            return null;
        }
        ImageSet imageSet = new ImageSet();
        imageSet.images = element.getAsJsonObject();
        return imageSet;
    }

    /**
     * For example, with only high and medium present and the high URL giving a null bitmap,
     * control goes from loadExtraHigh to loadHigh to loadMedium, which stores the medium result
     * and completes.
     */
    void loadExtraHigh(final Completion completion) {
        try {
            if (!images.has("extraHigh") || !images.get("extraHigh").isJsonPrimitive()) {
                loadHigh(completion);
            } else {
                BitmapLoader.load(images.get("extraHigh").getAsString(), new BitmapLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap high) {
                        if (high != null) {
                            bitmap = high;
                            completion.onComplete();
                        } else {
                            loadHigh(completion);
                        }
                    }
                });
            }
        } catch (Exception e) {
            loadHigh(completion);
        }
    }

    private ImageSet() {
    }

    private void loadHigh(final Completion completion) {
        try {
            if (!images.has("high") || !images.get("high").isJsonPrimitive()) {
                loadMedium(completion);
            } else {
                BitmapLoader.load(images.get("high").getAsString(), new BitmapLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap high) {
                        if (high != null) {
                            bitmap = high;
                            completion.onComplete();
                        } else {
                            loadMedium(completion);
                        }
                    }
                });
            }
        } catch (Exception e) {
            loadMedium(completion);
        }
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    private static boolean hasImages(JsonObject images) {
        return images.has("extraHigh") || images.has("high") || images.has("medium");
    }

    private void loadMedium(final Completion completion) {
        try {
            // A bitmap that is already set ends the chain here without another load.
            if (bitmap != null || (!images.has("medium") || !images.get("medium").isJsonPrimitive())) {
                completion.onComplete();
            } else {
                BitmapLoader.load(images.get("medium").getAsString(), new BitmapLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap medium) {
                        // Unlike the higher levels, a null result is stored here and the chain
                        // ends, since medium is the last level.
                        bitmap = medium;
                        completion.onComplete();
                    }
                });
            }
        } catch (Exception e) {
            completion.onComplete();
        }
    }

    interface Completion {
        void onComplete();
    }
}
