/*
 * Defines the calls for taking a photo, finding the image folder and reading an image, each
 * answered through a one-method callback.
 */
package camera;

import photo.PhotoOptions;
import photo.PhotoResult;

public interface CameraApi {
    void takePhoto(PhotoOptions photoOptions, Callback<PhotoResult> callback);
    void getCacheDir(Callback<String> callback);
    void readImage(String path, Callback<PhotoResult> callback);

    public interface Callback<T> {
        void success(T result);
    }
}
