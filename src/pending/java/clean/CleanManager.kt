/*
 * Manages a stored privacy-consent flag and a cleanup handshake between processes. init must run
 * first: it resolves the current process name, stores the config with default preference names,
 * opens the preferences and derives a local socket name from the main process name. Most public
 * methods throw IllegalStateException before that. startCleanActivity launches CleanActivity in a
 * new task and then blocks in waitForCleanFinish. That method listens on the local socket, and on
 * a byte of 3 or 4 it sets the flag to false and kills the current process.
 */
package clean

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityThread
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.LocalServerSocket
import android.net.LocalSocket
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import com.didi.dynamic.manager.clean.CleanActivity
import com.didi.dynamic.manager.utils.SharedPreferencesWrapper
import java.io.DataInputStream

object CleanManager {
    /**
     * init needs a non-null context; a null preferenceName or preferenceKeyName is replaced by a
     * default there.
     */
    data class CleanConfig(
        val context: Context? = null,
        val mainProcessName: String,
        val preferenceName: String? = null,
        val preferenceKeyName: String? = null
    ) {
        override fun toString(): String =
            "Config(context=$context, mainProcessName=$mainProcessName, preferenceName=$preferenceName, preferenceKeyName=$preferenceKeyName)"
    }

    private lateinit var currentProcessName: String
    private lateinit var config: CleanConfig
    private lateinit var preferences: SharedPreferences

    /**
     * Called only from waitForCleanFinish, after the consent flag has been reset.
     */
    private fun killApp() {
        log("killProcess")
        Process.killProcess(Process.myPid())
    }

    private fun log(msg: String, throwable: Throwable? = null) {
        Log.println(
                Log.INFO, "CleanManager",
                if (throwable == null) msg else "$msg\n${Log.getStackTraceString(throwable)}"
        )
    }

    private fun resetPrivacy() {
        clearPrivacySigned()
    }

    /**
     * Tries Application.getProcessName on API 28 and up, otherwise
     * ActivityThread.currentProcessName by reflection. If that gives null or empty, it scans the
     * running app processes for this pid, and it returns null when every source fails.
     */
    fun getProcessName(context: Context): String? {
        var processName: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        } else {
            try {
                @SuppressLint("PrivateApi") val activityThread = ActivityThread::class.java
                @SuppressLint("DiscouragedPrivateApi") val methodName = activityThread.getDeclaredMethod("currentProcessName")
                val invoke = methodName.invoke(null)
                processName = invoke as String
            } catch (e: Exception) {
            }
        }

        if (!TextUtils.isEmpty(processName)) {
            return processName
        }

        try {
            val pid = Process.myPid()
            val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (appProcess in mActivityManager.runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    // 初始化CleanManager
    @Synchronized
    fun init(conf: CleanConfig) {
        // Later init calls are ignored, so the first config stays in force.
        if (::config.isInitialized) {
            return
        }

        log("init conf:$conf")

        val context = conf.context
        val mainProcessName = conf.mainProcessName
        val preferenceName = conf.preferenceName ?: "cleanData"
        val preferenceKeyName = conf.preferenceKeyName ?: "need_clean"

        // Stores the resolved names, so later reads of preferenceName and preferenceKeyName get
        // the defaults rather than null.
        config = conf.copy(context, mainProcessName, preferenceName, preferenceKeyName)

        // Both !! throw NullPointerException if the context is null or no process name can be
        // found.
        currentProcessName = getProcessName(config.context!!)!!
        preferences = SharedPreferencesWrapper.of(config.context, config.preferenceName, Context.MODE_PRIVATE)

        // Example: mainProcessName "com.app" gives the local socket name "com.app:Clean".
        socketAddress = config.mainProcessName + ":Clean"
    }

    // 获取同意隐私状态
    fun isPrivacySigned(): Boolean {
        if (!::config.isInitialized) {
            throw IllegalStateException("Not initial")
        }
        // A missing key reads as false.
        return preferences.getBoolean(config.preferenceKeyName, false)
    }

    // 是否在是主进程中清理数据
    fun shouldCleanInCurrentProcess(): Boolean {
        if (!::config.isInitialized) {
            throw IllegalStateException("Not initial")
        }
        return currentProcessName == config.mainProcessName &&
                isPrivacySigned()
    }

    // 清理同意隐私状态
    fun clearPrivacySigned() {
        // No init check here: before init, preferences is uninitialized and the call throws
        // UninitializedPropertyAccessException. commit writes synchronously.
        val editor = preferences.edit()
        editor.putBoolean(config.preferenceKeyName, false).commit()
        log("markPrivacySigned" + false)
    }

    // 启动清理页
    fun startCleanActivity() {
        log("begin fixing！！！")
        val intent = Intent(config.context, CleanActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity context
        // such as an Application.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        config.context?.startActivity(intent)

        // Blocks the calling thread until the socket reports completion or an error ends the wait.
        waitForCleanFinish()
    }

    private lateinit var socketAddress: String

    // 通过本地 socket 等待清理进程完成数据清理，结束后关闭当前进程
    fun waitForCleanFinish() {
        if (!::config.isInitialized) {
            throw IllegalStateException("Not initial")
        }

        log("waitForCleand")
        // The thread policy is relaxed to permit network, so socket I/O here is not flagged; the
        // old policy is restored after the try block.
        val old = StrictMode.getThreadPolicy()
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitNetwork().build())

        var serverSocket: LocalServerSocket? = null
        var socket: LocalSocket? = null
        var inputStream: DataInputStream? = null
        try {

            // Binds in the abstract namespace and throws IOException if the name is already bound.
            // The catch below logs that and returns.
            serverSocket = LocalServerSocket(socketAddress)

            log("wait for socket accept")
            // Each accepted connection supplies one status byte. A byte of 1 is only logged, 3
            // means finished and 4 means the user cancelled, and any other value leads to another
            // accept.
            while (true) {
                socket = serverSocket.accept()
                inputStream = DataInputStream(socket!!.inputStream)
                // A peer that closes without sending a byte makes readByte throw EOFException,
                // which ends the wait through the catch.
                val start = inputStream.readByte().toInt()
                if (start == 1) {
                    log("start activity")
                } else if (start == 3 || start == 4) {
                    log(if (start == 4) "user_cancel" else "cache clear finish")
                    // The consent flag is cleared before the process is killed, so the reset is
                    // committed first.
                    resetPrivacy()
                    killApp()
                    break
                }
            }
        } catch (ex: Exception) {
            log("socket connect server error", ex)
        } finally {
            inputStream?.close()
            serverSocket?.close()
            socket?.close()

        }
        StrictMode.setThreadPolicy(old)
    }
}
