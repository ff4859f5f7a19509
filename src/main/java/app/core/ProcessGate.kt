/*
 * Works out whether code runs in the main or the crash-reporting process by comparing names built
 * from build config with the current process name, which is read and logged once. Each answer is
 * cached per name.
 */
package app.core

import app.config.AppConfig
import app.log.LogHelper
import util.ThreadUtil

/**
 * Provides process-scoped helpers for determining the active process
 * and caching the results for reuse.
 */
object ProcessGate {

    val mainProcessName : String? by lazy {
        val name = ThreadUtil.currentProcessName
        LogHelper.log(tag = { "ProcessCore" },  msg = { "Current process name == '$name'" })
        name
    }

    private val processCache = HashMap<String, Boolean?>()

    /**
     * Appends a suffix to the main process name, so "main" and "crash" give "main:crash".
     */
    private  fun qualifyProcessName(processName: String): String {
        return "${AppConfig.buildConfig.PROCESS_MAIN}:$processName"
    }

    private fun isCurrentProcess(processName: String): Boolean {
        // A cached answer is returned if present; otherwise the comparison is computed and stored.
        return processCache.getOrDefault(processName, null) ?:
        (processName == mainProcessName)
            .also { processCache[processName] = it }
    }

    val isCrashProcess: Boolean get() {
        val processName = qualifyProcessName(AppConfig.buildConfig.PROCESS_CUSTOM_CRASH)
        return isCurrentProcess(processName)
    }

    val isMainProcess: Boolean get()  = isCurrentProcess(AppConfig.buildConfig.PROCESS_MAIN)
}
