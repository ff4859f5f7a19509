/*
 * Provides a lazily created main-thread Handler, helpers that post blocks to it, and lookups of
 * the current process among the running app processes.
 */
package util

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import base.BaseUtil
import app.App
import crashlog.CrashReporter

object ThreadUtil : BaseUtil() {
    /**
     * The Handler is created on first use, by the default synchronized lazy.
     */
    private val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    val currentProcessName: String?
        get() {
            try {
                val myPid = Process.myPid()
                // Null if there is no ActivityManager, no process list, or no entry with this pid.
                // Any throwable is recorded and also gives null.
                return runningProcesses?.firstOrNull { it.pid == myPid }?.processName
            } catch (e: Throwable) {
                CrashReporter.recordAndPrintError(e)
            }
            return null
        }

    fun getMainHandler(): Handler {
        return mainHandler.value
    }

    val runningProcesses: List<ActivityManager.RunningAppProcessInfo>?
        get() {
            val activityManager = App.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            return activityManager?.runningAppProcesses
        }

    val isMainThread: Boolean
        get() {
            return Thread.currentThread() == Looper.getMainLooper().thread
        }

    fun postDelayed(block: () -> Unit, delay: Int) {
        // delay is in milliseconds.
        getMainHandler().postDelayed({ block() }, delay.toLong())
    }

    fun post(throwOnError: Boolean, printOnError: Boolean, block: () -> Unit) {
        getMainHandler().post {
            try {
                block.invoke()
            } catch (e: Exception) {
                if (printOnError) {
                    e.printStackTrace()
                }
                if (throwOnError) {
                    throw e
                }
            }
        }
    }
}
