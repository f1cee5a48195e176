/*
 * Stand-in for the capture SDK's photo callback (renamed package callback): the photo taken.
 */
package callback;

import capture.PhotoCapture;

public interface TakePhotoCallback {
    void onPhotoTaken(PhotoCapture.PhotoResult result);
}
