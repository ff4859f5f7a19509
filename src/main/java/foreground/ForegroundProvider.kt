/*
 * Tracks whether the app is in the foreground by debouncing activity lifecycle and trim-memory
 * events through delayed messages on a main-looper handler. A resume clears the paused flag, drops
 * pending checks and schedules message 1 after 750 ms. If no pause arrived by then, the app is
 * marked foreground, listeners are notified, and on the first such transition the one-shot opened
 * callback runs. A stop schedules message 2 after 1500 ms, and a UI-hidden trim schedules it after
 * 750 ms; it marks the app as background only if it is still paused. Lifecycle events only arrive
 * after registerOnAppOpened has been called.
 */
package foreground

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.App
import lifecycle.AppLifecycle
import app.observable.ObservableHandler
import tracking.EventLogger

object ForegroundProvider : ObservableHandler<ForegroundProvider.ForegroundListener>(),
    Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private val tag by lazy { "ForegroundProvider" }
    /**
     * Set by any pause and cleared only by a resume; the handler reads it when a message is
     * delivered, not when it is scheduled.
     */
    private var paused = false
    /**
     * Becomes true after the first foreground transition and never resets.
     */
    private var reported = false
    private var inForeground = false
    /**
     * Runs at most once; if it is set after the first foreground transition, it never runs.
     */
    private var openedCallback: (() -> Unit)? = null
    /**
     * Used for resume and UI-hidden checks, and doubled to 1500 ms for stops.
     */
    private val delayMillis = 750L
    /**
     * Returns true for codes 1 and 2 and false for other codes, so the Handler falls back to its
     * own handling.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper()) {
            when (it.what) {
                // Acts only if no pause arrived during the delay and the flag is still false.
                1 -> when {
                    (!paused && !inForeground) -> {
                        EventLogger.log({ tag }, { "foreground" })
                        inForeground = true
                        // Captured before reported is set, so the first foreground notification
                        // passes false and every later one passes true.
                        val wasReported = reported
                        forEach { listener ->
                            listener.onForegroundChanged(wasReported)
                        }
                        if (!reported) {
                            EventLogger.log({ tag }, { "onAppOpened" })
                            openedCallback?.invoke()
                            openedCallback = null
                        }
                        reported = true
                        true
                    }
                    (paused && inForeground) -> {
                        EventLogger.log({ tag }, { "background" })
                        inForeground = false
                        forEach { listener ->
                            listener.onAppInBackground()
                        }
                        true
                    }
                    (paused && inForeground) -> {
                        it.target.sendEmptyMessage(2)
                        true
                    }
                    else -> true
                }
                // A resume in between clears paused and removes this message, so switching between
                // activities does not report background.
                2 -> when {
                    (paused && inForeground) -> {
                        EventLogger.log({ tag }, { "background" })
                        inForeground = false
                        forEach { listener ->
                            listener.onAppInBackground()
                        }
                        true
                    }
                    (paused && inForeground) -> {
                        it.target.sendEmptyMessage(2)
                        true
                    }
                    else -> true
                }
                else -> false
            }
        }
    }

    val isReported: Boolean
        get() = reported

    init {
        // Runs when the object is first accessed.
        AppLifecycle.register(this)
    }

    /**
     * Register callbacks to foreground state and opening the app
     */
    fun registerOnAppOpened(onAppOpened: () -> Unit) {
        // Each call registers both callbacks again and replaces any earlier opened callback.
        with(App.appContext) {
            registerActivityLifecycleCallbacks(this@ForegroundProvider)
            registerComponentCallbacks(this@ForegroundProvider)
        }
        openedCallback = onAppOpened
    }

    override fun onActivityPaused(activity: Activity) {
        // Only records the pause; the decision waits for a delayed message so quick pause/resume
        // pairs don't toggle the state.
        paused = true
    }

    override fun onActivityStopped(activity: Activity) {
        // Earlier pending messages are kept here, unlike on resume.
        handler.sendMessageDelayed(Message.obtain(handler, 2), delayMillis * 2)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Unused
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Unused
    }

    override fun onActivityResumed(activity: Activity) {
        // Example: A pauses and B resumes 100 ms later; the pending message 2 is removed, paused
        // is false, and message 1 finds the app already in foreground, so nothing changes.
        paused = false
        handler.removeMessages(1)
        handler.removeMessages(2)
        handler.sendMessageDelayed(Message.obtain(handler, 1), delayMillis)
    }

    override fun onActivityStarted(activity: Activity) {
        // Unused
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Unused
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Unused
    }

    override fun onLowMemory() {
        // Unused
    }

    override fun onTrimMemory(level: Int) {
        when (level) {
            // Reported when all app UI is hidden; it uses the shorter delay and replaces any
            // pending checks.
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.sendMessageDelayed(Message.obtain(handler, 2), delayMillis)
            }
            else -> {
                // Unused
            }
        }
    }

    /**
     * Both values follow the debounced state, so they lag the real lifecycle by up to the message
     * delay.
     */
    val isInForeground: Boolean get() = inForeground
    val isInBackground: Boolean get() = !inForeground

    interface ForegroundListener {
        fun onAppInBackground()
        fun onForegroundChanged(appIsReported: Boolean)
    }
}
