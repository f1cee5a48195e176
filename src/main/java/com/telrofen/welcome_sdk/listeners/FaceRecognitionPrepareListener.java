package com.telrofen.welcome_sdk.listeners;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.commons.exceptions.LibraryDownloadError;

import java.io.UnsupportedEncodingException;

/**
 * Callbacks for Face Recognition library download
 */
@Keep
public interface FaceRecognitionPrepareListener {

    /**
     * called when face recognition is ready
     */
    void onFaceRecognitionReady();

    /**
     * update of download progress
     */
    void onPrepareProgressUpdate(int percentage) throws UnsupportedEncodingException;

    /**
     * called if error occurred while preparing FaceRecognition library
     */
    void onPrepareError(LibraryDownloadError error);
}
