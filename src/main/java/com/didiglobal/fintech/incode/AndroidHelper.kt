/*
 * Finds the memory page size once, when the object is first used. It prefers the native library,
 * falls back to sysconf if loading or the native call throws, and then to 4096 if sysconf throws.
 * `is16kPageSize` compares the result with 16384 bytes.
 */
package com.didiglobal.fintech.incode

import android.annotation.SuppressLint
import android.system.Os
import android.system.OsConstants
import android.util.Log

@SuppressLint("LogNotTimber")
object AndroidHelper {

    private external fun nativeGetPageSize(): Long

    private val libraryLoaded: Boolean

    private val pageSize: Long

    init {
        libraryLoaded = try {
            System.loadLibrary("fintech_android_helper")
            true
        } catch (t: Throwable) {
            Log.e("AndroidHelper", "Error loading native library: ${t.message}")
            false
        }

        pageSize = when {
            libraryLoaded -> try {
                nativeGetPageSize()
            } catch (e: Throwable) {
                querySysconfPageSize()
            }
            else -> querySysconfPageSize()
        }
    }

    private fun querySysconfPageSize(): Long = try {
        Os.sysconf(OsConstants._SC_PAGESIZE)
    } catch (e: Throwable) {
        // With this fallback, a device whose page size cannot be read is reported as not having
        // 16K pages.
        4096L
    }

    fun is16kPageSize(): Boolean = pageSize == 16L * 1024L
}
