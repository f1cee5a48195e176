/*
 * Outcome of showing a vector junction view: shown, the map engine refused the data, the data was
 * not downloaded, or unknown (no view).
 */
package com.fenrano.navigation.mvp;

public enum VecShowRes {
    SUCCESS, MAP_ENGINE_FAIL, DOWNLOAD_FAIL, UNKNOWN
}
