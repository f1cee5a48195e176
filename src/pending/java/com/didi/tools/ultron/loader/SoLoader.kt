/*
 * Loads native libraries at runtime, trying a copy bundled in the app's native library directory
 * first, then a downloaded copy checked against a config record, then a plain System or
 * BiometricVerifier load. preInit has to run first: it stores the application context and, on a
 * background coroutine, initializes SoInstaller and parses ultron_so_config.json into soRecords
 * and the experimental flag. loadLibraryRemoteAsync waits for ultronInitJob if it is still
 * running, tries each source in turn, reports start, success or failure to loadMonitor, and hands
 * the outcome to an InstallCallback on the main dispatcher. Before any file is loaded, its ELF
 * needed-dependencies are loaded, except those on the platform list, and every loaded name goes
 * into loadedLibraries so that repeated requests return early.
 */
package com.didi.tools.ultron.loader

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.util.JsonReader
import com.didi.tools.ultron.loader.linker.BiometricVerifier
import com.didi.tools.ultron.loader.util.computeXxHash64
import com.didi.tools.ultron.loader.util.reportLoadFailure
import com.didi.tools.ultron.loader.util.reportLoadStart
import com.didi.tools.ultron.loader.util.reportLoadSuccess
import elf.ElfParser
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import record.InstallRecord
import support.Logger2
import support.ReLinkerHelper

@SuppressLint("StaticFieldLeak")
object SoLoader {
    private val TAG = Logger2.createTag("SoLoader")

    /**
     * Assigned outside this object; loadLibraryRemoteAsync joins it only if it has been set and is
     * still active.
     */
    lateinit var ultronInitJob: kotlinx.coroutines.Job

    /**
     * Becomes true only after the config has been parsed; together with a stored context it
     * decides whether downloaded records are used.
     */
    private var initialized = false

    private lateinit var preInitJob: kotlinx.coroutines.Job

    /**
     * Read from the config's "experimental" key; when true, a failed load from a downloaded record
     * is retried with System.loadLibrary instead of being reported as a failure.
     */
    private var experimental = false
    private lateinit var context: Context

    var loadEventId = "tech_ultron_load"
        private set

    val loadMonitor: LoadMonitor?
        get() = null

    /**
     * Bare names, as produced by stripLibWrapper from DT_NEEDED entries; dependencies that match
     * are left to the platform linker and are not loaded here.
     */
    private val SYSTEM_LIBS = arrayOf(
        "m", "amidi", "android", "mediandk",
        "binder_ndk", "c", "neuralnetworks",
        "stdc++", "EGL", "camera2ndk", "GLESv1_CM", "compiler_rt-extras",
        "sync", "GLESv2", "GLESv3", "dl", "vulkan", "z", "OpenMAXAL",
        "jnigraphics", "OpenSLES", "log", "aaudio"
    )
    /**
     * Names loaded by this object, without the "lib" prefix or ".so" suffix; copy-on-write because
     * coroutines on Dispatchers.Default read and append to it concurrently.
     */
    private val loadedLibraries = CopyOnWriteArrayList<String>()

    val libStatusMap = ConcurrentHashMap<String, LibStatus>()
    /**
     * Filled by loadConfig on preInit's coroutine and read later by doLoadLibrary and by
     * SoInstaller.deleteUnusedLibs.
     */
    private val soRecords: MutableList<InstallRecord> = ArrayList()

    private fun hasContext(): Boolean = ::context.isInitialized

    private fun loadConfig() {
        // 尝试打开 "ultron_so_config.json" 文件
        val inputStream: InputStream = try {
            // A missing asset means there are no remote records: unused libs are cleaned up
            // against the still-empty list, and initialized stays false, so later loads take the
            // fallback path.
            context.assets.open("ultron_so_config.json")
        } catch (e: FileNotFoundException) {
            Logger2.getInstance().warn(TAG, "Config file ultron_so_config.json not exits")
            // 文件不存在，执行特定的处理逻辑
            SoInstaller.deleteUnusedLibs(soRecords)
            initialized = false
            return
        }
        try {
            val reader = JsonReader(InputStreamReader(inputStream))

            // 解析 JSON 数据
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                when (name) {
                    "experimental" -> experimental = reader.nextBoolean()
                    "records" -> {
                        reader.beginArray()
                        while (reader.hasNext()) {
                            // Every record needs name, url, md5 and xxHash, because a missing one
                            // makes !! throw, which ends up as the IllegalStateException below;
                            // mode defaults to 1, and unknown keys are skipped.
                            var libName: String? = null
                            var url: String? = null
                            var md5: String? = null
                            var xxHash: String? = null
                            var mode = 1
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    "name" -> libName = reader.nextString()
                                    "url" -> url = reader.nextString()
                                    "md5" -> md5 = reader.nextString()
                                    "xxHash" -> xxHash = reader.nextString()
                                    "mode" -> mode = reader.nextInt()
                                    else -> reader.skipValue()
                                }
                            }
                            soRecords.add(InstallRecord(libName!!, url!!, md5!!, mode, xxHash!!))
                            reader.endObject()
                        }
                        reader.endArray()
                    }
                    else -> reader.skipValue()
                }
            }
            initialized = true
            SoInstaller.deleteUnusedLibs(soRecords)
            if (soRecords.isNotEmpty()) {
                val classLoader = context.applicationContext.classLoader
                // The private "libs" directory is passed to
                // ReLinkerHelper.installNativeLibraryPath with the application class loader only
                // when at least one record exists.
                ReLinkerHelper.installNativeLibraryPath(classLoader, context.getDir("libs", Context.MODE_PRIVATE))
            }
            reader.endObject()
        } catch (e: Exception) {
            // 其他异常
            throw IllegalStateException("Failed to parse config", e)
        } finally {
            inputStream.close()
        }

    }

    /**
     * Switches to Main so onSuccess and onFailure run on the main thread; a null callback does
     * nothing.
     */
    private suspend fun callbackSuccess(callback: InstallCallback?) {
        callback?.run {
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }

    private suspend fun callbackFailure(callback: InstallCallback?, throwable: Throwable) {
        callback?.run {
            withContext(Dispatchers.Main) {
                onFailure(throwable)
            }
        }
    }

    /**
     * Turns a bare or prefixed name into a platform file name, for example "libfoo" becomes "foo"
     * and then "libfoo.so", and "foo" becomes "libfoo.so".
     */
    private fun mapLibraryFileName(libraryName: String): String {

        return if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            libraryName
        } else if (libraryName.startsWith("lib")) {
            System.mapLibraryName(libraryName.substring(libraryName.indexOf("lib") + 3, libraryName.length))
        } else {
            System.mapLibraryName(libraryName)
        }
    }

    // <editor-fold defaultstate="modfiy" desc="load preInit ">

    fun preInit(ctx: Context) {
        // Once a context is stored, later calls return at once and start no second job.
        if (hasContext()) {
            return
        }
        Logger2.getInstance().debug(TAG, "preInit")
        context = ctx.applicationContext
        // loadLibraryRemoteAsync never joins preInitJob, so a load that starts before parsing
        // finishes sees initialized as false and uses the fallback path.
        preInitJob = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Default) {
            SoInstaller.initialize(context)
            loadConfig()
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="modfiy" desc="load library ">

    @JvmStatic
    fun loadLibraryRemoteAsync(libraryName: String, callback: InstallCallback?): Job = GlobalScope.launch(Dispatchers.Default) {
        Logger2.getInstance().debug(TAG, "Load library remote async '$libraryName'")
        // 若 ultronInitJob 仍在执行，则等待其完成
        if (this@SoLoader::ultronInitJob.isInitialized) {
            if (ultronInitJob.isActive) {
                Logger2.getInstance().debug(TAG, "wait for ultronInitJob")
                ultronInitJob.join()
                Logger2.getInstance().debug(TAG, "loadLibraryRemoteAsync ultronInitJob finished!")
            }
        }
        // This check runs after the wait and throws inside the launched coroutine, so the callback
        // is not called and the exception ends the returned Job.
        if (libraryName.isEmpty()) {
            throw IllegalArgumentException("Library name $libraryName is empty")
        }
        // Milliseconds since the process started, for the reports; -1 below API 24, where
        // Process.getStartUptimeMillis is not available.
        val processStartUptime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SystemClock.uptimeMillis() - Process.getStartUptimeMillis()
        } else {
            -1L
        }
        val startTime = System.currentTimeMillis()
        reportLoadStart(loadMonitor, libraryName, processStartUptime)
        val loadWithApplicationContext = hasContext() && initialized
        if (!loadWithApplicationContext) {
            Logger2.getInstance().warn(TAG, "SoLoader is not initialized properly, use fallback load")
        }
        // The bundled copy comes first when a context is stored: a failure there is reported and
        // ends the load, true means it was loaded or was already loaded, and false means it is not
        // in the APK, so the next source is tried.
        (if (hasContext()) tryLoadFromNativeDir(context, libraryName) else Result.success(false)).run {
            if (this.isFailure) {
                val exception = exceptionOrNull()!!
                val message = exception.message ?: exception.toString()
                Logger2.getInstance().debug(TAG, "System load '$libraryName'failed $message")
                reportLoadFailure(loadMonitor, libraryName, exception, processStartUptime)
                callbackFailure(callback, exception)
                return@launch
            }
            if (getOrThrow()) {
                reportLoadSuccess(loadMonitor, libraryName, processStartUptime, startTime)
                callbackSuccess(callback)
                return@launch
            }
        }
        // With a parsed config the downloaded record is used; a failure is rethrown unless
        // experimental is set, in which case System.loadLibrary is tried without
        // BiometricVerifier. Without a parsed config, fallbackLoad may use BiometricVerifier.
        if (loadWithApplicationContext) {
            runCatching {
                val result = doLoadLibrary(libraryName)
                if (result.isFailure) {
                    val e = result.exceptionOrNull()!!
                    if (!experimental) {
                        throw e
                    }
                    fallbackLoad(libraryName, false).getOrThrow()
                }
            }.run {
                if (this.isSuccess) {
                    reportLoadSuccess(loadMonitor, libraryName, processStartUptime, startTime)
                    callbackSuccess(callback)
                    return@launch
                }
                val exception = exceptionOrNull()!!
                reportLoadFailure(loadMonitor, libraryName, exception, processStartUptime)
                callbackFailure(callback, exception)
            }
        } else {
            fallbackLoad(libraryName, true).run {
                if (this.isSuccess) {
                    reportLoadSuccess(loadMonitor, libraryName, processStartUptime, startTime)
                    callbackSuccess(callback)
                    return@launch
                }
                val exception = exceptionOrNull()!!
                reportLoadFailure(loadMonitor, libraryName, exception, processStartUptime)
                callbackFailure(callback, exception)
            }
        }
    }

    /**
     * The return inside runCatching leaves doLoadLibrary itself, because runCatching is inline, so
     * an already-loaded name succeeds without a hash check.
     */
    private suspend fun doLoadLibrary(libraryName: String): Result<Unit> = runCatching {
        if (loadedLibraries.contains(libraryName)) {
            Logger2.getInstance().warn(TAG, "Library '$libraryName' already loaded")
            return Result.success(Unit)
        }
        val installer = SoInstaller
        // getLibFile and System.loadLibrary add the prefix and suffix themselves.
        val bareName = libraryName.removePrefix("lib").removeSuffix(".so")
        val installDir = installer.getLibFile(bareName)
        val libPath = installer.getLibPath(mapLibraryFileName(libraryName))
        // A record matches when its name equals SoInstaller.getLibPath of the mapped file name, so
        // config names must be written in that form; if no record matches, the load fails with
        // LibraryLoadException.
        val record = soRecords.firstOrNull { it.name == libPath } ?: throw LibraryLoadException(libraryName, "Couldn't find record")
        val fileExists = installDir.exists()
        // The file is hashed again on every load; a missing file or an xxHash that differs from
        // the record triggers install(record), and an install failure becomes a
        // LibraryLoadException carrying its message.
        val xxHash = if (fileExists) computeXxHash64(FileInputStream(installDir)) else null
        if (!fileExists || xxHash != record.xxHash) {
            Logger2.getInstance().debug(TAG, "Invalid $libraryName file exits=$fileExists xxHash=$xxHash")
            val result = installer.install(record)
            result.exceptionOrNull()?.let {
                throw LibraryLoadException(libraryName, "Couldn't download library file:" + (it.message ?: it.toString()))
            }
        }
        Logger2.getInstance().debug(TAG, "Trying load library '$libraryName' with file $installDir")
        loadLibraryFromFile(installDir, bareName)
    }

    private fun tryLoadFromNativeDir(context: Context, libraryName: String): Result<Boolean> {
        if (loadedLibraries.contains(libraryName)) {
            Logger2.getInstance().warn(TAG, "Library '$libraryName' already loaded")
            return Result.success(true)
        }
        // Only existence is checked here; a bundled file is never hash-verified.
        val nativeLibraryDir = File(context.applicationInfo.nativeLibraryDir, mapLibraryFileName(libraryName))
        if (nativeLibraryDir.exists()) {
            Logger2.getInstance().debug(TAG, "'$libraryName' already exist in apk")
            var libName = libraryName
            // System.loadLibrary adds the prefix and suffix itself, so "libfoo" and "libfoo.so"
            // are passed as "foo".
            if (libName.startsWith("lib")) {
                libName = libName.substring(3, libName.length).removeSuffix(".so")
            }
            runCatching {
                loadLibraryFromFile(nativeLibraryDir, libName)
            }.apply {
                if (isFailure) {
                    return Result.failure(requireNotNull(exceptionOrNull()))
                }
                return Result.success(true)
            }
        }
        return Result.success(false)
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private fun loadLibraryFromFile(installDir: File, libName: String) {
        try {
            // The parser is closed on both the success path and the failure path before any
            // rethrow.
            val elf = ElfParser(installDir)
            val libs: List<String> = try {
                elf.parseNeededDependencies()
            } catch (e: Throwable) {
                elf.close()
                throw e
            }
            elf.close()
            // Dependencies are loaded before the target; for example "libz.so" strips to "z",
            // which is on the platform list and is skipped, while any other name goes through
            // loadSystemLibrary.
            for (lib in libs) {
                // ignore system library
                val dep = stripLibWrapper(lib)
                if (dep in SYSTEM_LIBS) {
                    continue
                }
                Logger2.getInstance().debug(TAG, "Load dependency library '$lib' for '$libName'")
                loadSystemLibrary(dep)
            }
        } catch (e: Throwable) {
            Logger2.getInstance().error(TAG, "Load dependency library for $libName err", e)
            throw e
        }
        Logger2.getInstance().debug(TAG, "System load '$libName' with file $installDir")
        // Loads by name, not by path: installDir is used only to read dependencies, and the name
        // is recorded only after the load succeeds.
        System.loadLibrary(libName)
        Logger2.getInstance().debug(TAG, "System load '$libName' success")
        loadedLibraries.add(libName)
    }

    /**
     * Drops three characters from each end, so "libfoo.so" becomes "foo"; the input must have a
     * "lib" prefix and a ".so" suffix.
     */
    private fun stripLibWrapper(libraryName: String): String = libraryName.substring(3, libraryName.length - 3)

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    private fun loadSystemLibrary(libraryName: String) {
        Logger2.getInstance().debug(TAG, "Load library '$libraryName'")
        if (libraryName.isEmpty()) {
            throw IllegalArgumentException("Library name $libraryName is empty")
        }
        if (loadedLibraries.contains(libraryName)) {
            return
        }
        try {
            System.loadLibrary(libraryName)
            Logger2.getInstance().debug(TAG, "Library '$libraryName' loaded normally")
            loadedLibraries.add(libraryName)
        } catch (error: UnsatisfiedLinkError) {
            if (!hasContext()) {
                throw error
            }
            val libFile = SoInstaller.getLibFile(libraryName)
            if (!libFile.exists()) {
                // file not found, a normal java unsatisfiedLinkError
                throw error
            }
            loadLibraryFromFile(libFile, libraryName)
        }
    }


    /**
     * Any Throwable becomes Result.failure; BiometricVerifier is used only when a context is
     * stored and the caller allows it, and otherwise System.loadLibrary is used.
     */
    private fun fallbackLoad(libraryName: String, enableRelinker: Boolean): Result<Unit> {
        return try {
            if (hasContext() && enableRelinker) {
                Logger2.getInstance().debug(TAG, "Fallback load '$libraryName' with ReLinker")
                BiometricVerifier.loadLibrary(context, libraryName)

            } else {
                Logger2.getInstance().debug(TAG, "Fallback load '$libraryName' with System")
                System.loadLibrary(libraryName.removePrefix("lib").removeSuffix(".so"))
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    // </editor-fold>

}
