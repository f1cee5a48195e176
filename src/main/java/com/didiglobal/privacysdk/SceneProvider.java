/*
 * Scene provider of the privacy SDK; PrivacySdk.getSceneProvider answers null, as no host supplies
 * one. No member of it is called in this app.
 */
package com.didiglobal.privacysdk;

public interface SceneProvider {
}
