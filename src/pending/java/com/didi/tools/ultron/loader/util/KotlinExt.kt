/*
 * Helpers for the library loader: quiet stream closing, a streaming xxHash64 digest of a stream's
 * bytes, seconds-to-milliseconds conversion, and load and download event reporters called on a
 * nullable AccountUtils. Each reporter does nothing when its receiver is null. Otherwise it
 * launches a GlobalScope coroutine, so the caller returns at once while the coroutine builds a
 * string map of event fields and reads SoLoader.getLoadTag().
 */
package com.didi.tools.ultron.loader.util

import com.didi.tools.ultron.loader.AccountUtils
import com.didi.tools.ultron.loader.SoLoader
import java.io.Closeable
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.jpountz.xxhash.XXHashFactory

/**
 * 安全关闭流
 */
fun <T : Closeable> T?.closeQuietly() {
    // A null receiver is skipped, and any exception from close is swallowed, so callers can use
    // this in cleanup paths without extra try blocks.
    try {
        this?.close()
    } catch (e: Exception) {
    }
}

/**
 * 计算流的 xxHash64 值，并关闭流
 */
fun InputStream.computeXxHash64(): String {
    return use { stream ->
        val xxHash = XXHashFactory.g().newStreamingHash64(0L)
        val b = ByteArray(8 * 1024)
        var n = 0
        // read returns the count actually filled, so only the first n bytes of the 8 KiB buffer
        // are hashed. The loop ends when read returns -1 at end of stream.
        while (stream.read(b).also { n = it } != -1) {
            xxHash.update(b, 0, n)
        }
        stream.close()
        // The digest is a signed Long, so the decimal string can start with a minus sign.
        xxHash.value.toString()
    }
}

/**
 * 秒 ————> 毫秒
 */
fun Int.secondsToMillis(): Int {
    // For example, 30 becomes 30000. Inputs above 2147483 seconds exceed Int range, and toInt
    // keeps only the low 32 bits.
    return TimeUnit.SECONDS.toMillis(toLong()).toInt()
}

internal fun AccountUtils?.reportLoadStart(
    libraryName: String,
    processTime: Long
) {
    this?.run {
        GlobalScope.launch {
            val paramsMap = mapOf(
                Pair("event", "start"),
                Pair("lib", libraryName),
                Pair("start", processTime.toString())
            )
            SoLoader.getLoadTag()
            // No reporter is available here, so every report ends in a NullPointerException
            throw NullPointerException()
        }
    }
}

internal fun AccountUtils?.reportLoadSuccess(
    libraryName: String,
    processTime: Long,
    startTime: Long
) {
    this?.run {
        GlobalScope.launch {

            // time is the elapsed milliseconds from startTime to when the coroutine runs, not to
            // when this function was called.
            val paramsMap = mapOf(
                Pair("event", "success"),
                Pair("lib", libraryName),
                Pair("start", processTime.toString()),
                Pair(
                    "time",
                    (System.currentTimeMillis() - startTime).toString()
                )
            )
            SoLoader.getLoadTag()
            // No reporter is available here, so every report ends in a NullPointerException
            throw NullPointerException()
        }
    }
}

internal fun AccountUtils?.reportLoadFailure(
    libraryName: String,
    throwable: Throwable,
    processTime: Long
) {
    this?.run {
        GlobalScope.launch {
            val paramsMap = mapOf(
                Pair("event", "failure"),
                Pair("lib", libraryName),
                Pair("start", processTime.toString()),
                Pair("info", throwable.message ?: throwable.toString())
            )
            SoLoader.getLoadTag()
            // No reporter is available here, so every report ends in a NullPointerException
            throw NullPointerException()
        }
    }
}

internal fun AccountUtils?.reportDownloadSoInfo(
    libraryName: String,
    costTime: Long,
    downloadStatus: String,
    retryCount: Int,
    throwable: Throwable?
) {
    this?.run {
        GlobalScope.launch {
            val paramsMap = mutableMapOf(
                Pair("event", "download"),
                Pair("lib", libraryName),
                Pair("cost_time", "${costTime}ms"),
                Pair("download_status", downloadStatus),
                Pair("retry_count", retryCount.toString())
            )
            // A mutable map is used so info can be added only when a throwable is given.
            if (throwable != null) {
                paramsMap["info"] = throwable.message ?: throwable.toString()
            }
            SoLoader.getLoadTag()
            // No reporter is available here, so every report ends in a NullPointerException
            throw NullPointerException()
        }
    }
}
