/*
 * Finds and fetches native libraries for this device. initialize stores the context, creates a
 * private "libs" directory and scans the base and split APKs to pick the first supported ABI that
 * ships any .so. install first checks the WorkManager unique work named by the record URL.
 * Succeeded work returns success, and stale work triggers a direct download into libDir; otherwise
 * install suspends on the main thread until that work finishes. deleteUnusedLibs prunes files that
 * no record names, and initialize must run first because libDir and appContext are lateinit.
 */
package com.didi.tools.ultron.loader

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RestrictTo
import androidx.lifecycle.Observer
import androidx.work.DirectExecutor
import androidx.work.WorkInfo
import androidx.work.WorkManager
import bz.Logger2
import com.didi.tools.ultron.loader.download.Downloader
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.zip.ZipFile
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import yf.InstallRecord

@SuppressLint("StaticFieldLeak")
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object SoInstaller {
    private val TAG = Logger2.e("SoInstaller")
    /**
     * Lateinit and read by awaitWorkInfos and observeUniqueWork, so reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var workManager: WorkManager
    private lateinit var libDir: File
    /**
     * Stays null until initialize finds a device ABI with packaged .so files; while null,
     * getLibPath returns null.
     */
    private var selectedAbi: String? = null
    private lateinit var appContext: Context

    /**
     * Downloads into libDir using the record's file name, URL, md5 and extra, and passes
     * Downloader.fetch's result through unchanged.
     */
    private fun download(record: InstallRecord): Result<Boolean> {
        return Downloader.fetch(
                Downloader.DownloadRequest(
                        libDir, record.fileName, record.url, record.md5, record.extra
                )
        )
    }

    /**
     * If the future is already done, the result is returned at once, and an ExecutionException is
     * unwrapped so callers see the underlying error. Otherwise the coroutine suspends until the
     * future's listener fires.
     */
    private suspend fun awaitWorkInfos(uniqueWorkName: String): List<WorkInfo>? {
        val future = workManager.getWorkInfosForUniqueWork(uniqueWorkName)
        if (future.isDone) {
            return try {
                future.get()
            } catch (e: ExecutionException) {
                throw e.cause ?: e
            }
        }

        return suspendCancellableCoroutine { cont ->
            future.addListener(FutureContinuation(cont, future), DirectExecutor.INSTANCE)
        }
    }

    /**
     * Suspends until the first WorkInfo of the unique work succeeds (success) or fails (exception
     * carrying its "err" output). observeForever has no lifecycle, so the observer must remove
     * itself.
     */
    private suspend fun observeUniqueWork(uniqueWorkName: String): Result<Boolean> {
        return suspendCancellableCoroutine { cont ->
            val liveData = workManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
            liveData.observeForever(object : Observer<List<WorkInfo>> {
                override fun onChanged(workInfos: List<WorkInfo>) {
                    // Only the first WorkInfo of the unique work is considered.
                    val info = workInfos.firstOrNull()
                    if (info != null) {
                        if (info.state == WorkInfo.State.SUCCEEDED) {
                            cont.resume(Result.success(true))
                        }
                        if (info.state == WorkInfo.State.FAILED) {
                            val error = info.outputData.getString("err")
                            cont.resumeWithException(
                                    java.lang.RuntimeException("Download err $error")
                            )
                        }
                        // Detaching once the state is terminal stops later emissions from reaching
                        // an already-resumed continuation.
                        if (info.state.isFinished) {
                            liveData.removeObserver(this)
                        }
                    } else {
                        // An empty list means no work exists under this name, so the call fails
                        // immediately.
                        liveData.removeObserver(this)
                        cont.resumeWithException(
                                java.lang.RuntimeException("Download err: can't find workInfo")
                        )
                    }
                }
            })
        }
    }

    /**
     * Bridges a ListenableFuture to a suspended coroutine; run is invoked as a listener after
     * completion, so get() does not block.
     */
    private class FutureContinuation(
        private val continuation: CancellableContinuation<List<WorkInfo>?>,
        private val future: ListenableFuture<List<WorkInfo>>
    ) : Runnable {
        override fun run() {
            try {
                continuation.resumeWith(kotlin.Result.success(future.get()))
            } catch (exception: Throwable) {
                val tem = exception.cause ?: exception
                // A cancelled future cancels the continuation instead of failing it, so the caller
                // sees coroutine cancellation.
                when (exception) {
                    is CancellationException -> continuation.cancel(tem)
                    else -> continuation.resumeWith(
                            kotlin.Result.failure(
                                    tem
                            )
                    )
                }
            }
        }

    }

    /**
     * Returns the base APK path, followed by any split APK paths; for example, a base plus two
     * splits gives three paths.
     */
    private fun getApkPaths(context: Context): Array<String> {
        val appInfo = context.applicationInfo
        val splitApkDirs = appInfo.splitSourceDirs
        if (splitApkDirs == null || splitApkDirs.isNullOrEmpty()) {
            return arrayOf(appInfo.sourceDir)
        }
        return arrayOf(appInfo.sourceDir, *splitApkDirs)
    }

    /**
     * Device ABIs in preference order, falling back to CPU_ABI and a non-empty CPU_ABI2 when
     * SUPPORTED_ABIS is empty.
     */
    private fun getSupportedAbis(): Array<String> {
        val supportedAbis = Build.SUPPORTED_ABIS
        if (supportedAbis.isNotEmpty()) {
            return supportedAbis
        }
        val abi = Build.CPU_ABI
        val abi2 = Build.CPU_ABI2
        return if (!TextUtils.isEmpty(abi2)) {
            arrayOf(abi, abi2)
        } else arrayOf(abi)
    }

    /**
     * Keeps files named by a record's fileName and deletes other files ending in "so", together
     * with their ".tmp.lck" companions. For example, records [a.so] with a.so, b.so and
     * b.so.tmp.lck present removes b.so and b.so.tmp.lck. Returns true whatever the delete calls
     * report.
     */
    fun deleteUnusedLibs(records: List<InstallRecord>): Boolean? {
        val usefulLibs = mutableListOf<String>()
        for (r in records) {
            val name = r.fileName
            if (name != null) {
                usefulLibs.add(name)
            }
        }

        libDir.listFiles().toList().filter { it.name.endsWith("so") }
                .map { it.name }
                .filter { !usefulLibs.contains(it) }
                .forEach {
                    val file = File(libDir, it)
                    if (file.exists()) {
                        Logger2.c().d(TAG, "Try to delete uselessFile ${file.absolutePath}")
                        file.delete()
                    }
                    val lockFile = File(libDir, "${it}.tmp.lck")
                    if (lockFile.exists()) {
                        Logger2.c().d(TAG, "Try to delete uselessFile ${lockFile.absolutePath}")
                        lockFile.delete()
                    }
                }

        return true
    }

    /**
     * Applies platform naming, so "foo" becomes libfoo.so inside libDir.
     */
    fun getLibFile(library: String): File {
        return File(libDir, System.mapLibraryName(library))
    }

    /**
     * The library name is used as given; with arm64-v8a selected, "libfoo.so" gives
     * "lib/arm64-v8a/libfoo.so".
     */
    fun getLibPath(library: String): String? {
        return if (selectedAbi == null) null else "lib/${selectedAbi}/$library"
    }

    fun initialize(context: Context) {
        appContext = context
        libDir = context.getDir("libs", Context.MODE_PRIVATE)
        if (!libDir.exists()) {
            libDir.mkdirs()
        }

        val abis = getSupportedAbis()
        val apkPaths = getApkPaths(context)
        val pathList = mutableListOf<String>()
        for (apk in apkPaths) {
            // use closes each APK's ZipFile even if scanning throws.
            ZipFile(apk).use {
                // ABIs that ship at least one .so in this APK
                val paths = it.entries()
                        .iterator()
                        .asSequence()
                        .filter { it.name.startsWith("lib${File.separatorChar}") }
                        .map { it.name }
                        .mapNotNull { name ->
                            abis.firstOrNull { Regex("lib/$it/.*\\.so").containsMatchIn(name) }
                        }
                        .distinct()
                        .toList()
                pathList.addAll(paths)
            }
        }
        val distinctPaths = pathList.distinct()
        // Picks in device preference order; a device [arm64-v8a, armeabi-v7a] whose APKs ship only
        // armeabi-v7a gets armeabi-v7a.
        selectedAbi = getSupportedAbis().firstOrNull {
            distinctPaths.contains(it)
        }
    }

    @SuppressLint("SetWorldReadable")
    suspend fun install(record: InstallRecord): Result<Boolean> {
        Logger2.c().d(
                TAG, "Try install record name=${record.name} url=${record.url} md5=${record.md5}"
        )

        // The URL is the unique work name, so records with the same URL share one job.
        val uniqueWorkName = record.url
        var shouldRetry = false
        try {
            // Query failures are only logged, leaving shouldRetry false, so control falls through
            // to observing the work.
            awaitWorkInfos(uniqueWorkName)?.firstOrNull()?.let { workInfo ->
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    return Result.success(true)
                }
                Logger2.c().d(TAG, "Task ${record.url} state ${workInfo.state}")
                // These states are treated as stale, so the download runs in this coroutine
                // instead of waiting; RUNNING falls through to observation.
                shouldRetry = workInfo.state == WorkInfo.State.ENQUEUED ||
                        workInfo.state == WorkInfo.State.FAILED ||
                        workInfo.state == WorkInfo.State.CANCELLED ||
                        workInfo.state == WorkInfo.State.BLOCKED
            }
        } catch (error: Exception) {
            Logger2.c().b(TAG, "Get ${record.url} download info failed", error)
        }

        if (shouldRetry) {
            Logger2.c().d(TAG, "Task ${record.url} invalid, retry download normally")
            return download(record)
        }
        // LiveData has to be observed on the main thread
        return withContext(Dispatchers.Main) {
            observeUniqueWork(uniqueWorkName)
        }
    }
}
