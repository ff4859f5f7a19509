package lifecycle

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList

/** Keeps the objects that follow the app's activity lifecycle; each registers on first access. */
object AppLifecycle {
    private val trackers = CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks>()

    fun register(tracker: Application.ActivityLifecycleCallbacks) {
        trackers.addIfAbsent(tracker)
    }
}
