/*
 * The app environment the login SDK reads: its language.
 */
package com.didi.unifylogin.base.net;

public interface EnvironmentInfo {
    String getLanguage();
}
