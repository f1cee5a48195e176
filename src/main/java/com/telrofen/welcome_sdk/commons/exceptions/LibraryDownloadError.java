/*
 * Why preparing the face recognition libraries failed: not enough free storage for the download,
 * or the download itself failed.
 */
package com.telrofen.welcome_sdk.commons.exceptions;

import androidx.annotation.Keep;

@Keep
public enum LibraryDownloadError {
    INSUFFICIENT_SPACE,
    NETWORK_ERROR
}
