/*
 * Holds upload limits and intervals parsed by Gson from snake_case keys; is_double_run and
 * is_mmkv_cache arrive as ints, not booleans.
 */
package com.didiglobal.lambo.upload;

import com.google.gson.annotations.SerializedName;

public class UploadConfig {
    @SerializedName("core_max_size")
    public int coreMaxSize;
    @SerializedName("net_max_size")
    public int netMaxSize;
    @SerializedName("foreground_interval")
    public int foregroundInterval;
    @SerializedName("background_interval")
    public int backgroundInterval;
    @SerializedName("is_double_run")
    public int isDoubleRun;
    @SerializedName("is_mmkv_cache")
    public int isMMKVCache;
}
