package com.didi.beatles.im.api.url;

/** The hosts the app supplies to the IM library; the app registers its implementation as a service. */
public abstract class IMBaseUrlAdmin extends IMBaseUrl {
}
