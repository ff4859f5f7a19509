package logconfig

import android.util.Log
import logging.Logger

/**
 * Logcat output of [Logger]: [Builder.install] plants a tree that prints with these settings.
 * [level] is the lowest android.util.Log priority printed (0 prints nothing), [verbose] adds the
 * thread name and messages are cut to [maxDepth] characters.
 */
class LogConfig private constructor(
    private val verbose: Boolean,
    private val maxDepth: Int,
    private val level: Int
) : Logger.Tree() {

    override fun d(tag: String, message: String) {
        if (level !in 1..Log.DEBUG) return
        val text = if (verbose) "[${Thread.currentThread().name}] $message" else message
        Log.d(tag, text.take(maxDepth))
    }

    class Builder private constructor() {
        private var verbose = false
        private var maxDepth = Int.MAX_VALUE
        private var level = 0

        fun setVerbose(verbose: Boolean) = apply { this.verbose = verbose }

        fun setMaxDepth(maxDepth: Int) = apply { this.maxDepth = maxDepth }

        fun setLevel(level: Int) = apply { this.level = level }

        fun install() = Logger.instance.plant(LogConfig(verbose, maxDepth, level))

        companion object {
            @JvmStatic
            fun builder() = Builder()
        }
    }
}
