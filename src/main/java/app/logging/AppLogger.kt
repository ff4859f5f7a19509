package app.logging

import android.util.Log
import app.core.BuildPolicy

/** Logcat logging with lazily built tags and messages, on in debug builds only. */
object AppLogger {
    fun isEnabled(): Boolean = BuildPolicy.isDebug

    fun debug(tag: () -> String, message: () -> String) {
        if (isEnabled()) Log.d(tag(), message())
    }

    fun warn(tag: () -> String, message: () -> String) {
        if (isEnabled()) Log.w(tag(), message())
    }
}
