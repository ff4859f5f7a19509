/*
 * Tests observer plumbing under Robolectric: an ObservableHandler subclass that meets callbacks
 * registered before it existed and then serves its subscribers, ForegroundProvider's foreground
 * and background reports as a screen stops and resumes, AppScope's handling of a failing block,
 * and PermissionProvider's reports as the notification-permission dialog is answered. Subscribing
 * and delivery happen asynchronously, so each step either polls with Host.waitFor or advances the
 * paused main looper with idle before it asserts. The permission test calls ask over and over
 * against one screen, so each request sees what earlier answers left behind, such as a granted
 * permission or a repeated result.
 */
package hu.hd.awmn

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import app.observable.ObservableHandler
import app.observable.PreHandlerRegistry
import app.scope.AppScope
import foreground.ForegroundProvider
import foreground.PermissionProvider
import foreground.PermissionProvider.AppPermission
import hu.hd.awmn.app.activity.LoginActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.Host
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ObservablesTest {
    interface Ping { fun ping(n: Int) }

    class Pings : ObservableHandler<Ping>() {
        /**
         * These counters are volatile because Host.waitFor polls them while the hooks update them.
         */
        @Volatile var subscribed = 0
        @Volatile var unsubscribed = 0
        override fun onSubscribed() { subscribed++ }
        override fun onUnsubscribed() { unsubscribed++ }
    }

    /**
     * Advances the main looper's clock by ms and runs everything posted that falls due by then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun handlerMeetsItsPreRegisteredCallbacksAndServesItsSubscribers() {
        val ready = mutableListOf<ObservableHandler<*>>()
        // Pending callbacks are kept by target class; a callback stored under Pings::class is
        // handed each Pings as soon as it is built.
        val pending = PreHandlerRegistry.getPendingByTarget().value
        pending.getOrPut(Pings::class) { CopyOnWriteArrayList() } += object : PreHandlerRegistry.PreHandlerCallback {
            override fun onHandlerReady(handler: ObservableHandler<*>) { ready += handler }
        }
        // The finally block removes the entry so that the shared registry does not carry this
        // callback into other tests.
        val pings = try { Pings() } finally { pending.remove(Pings::class) }
        assertEquals(listOf(pings), ready)

        val got = CopyOnWriteArrayList<Int>()
        val ping = object : Ping { override fun ping(n: Int) { got += n } }
        // The same listener appears twice in one array, yet a ping arrives once and onSubscribed
        // runs once.
        pings.subscribe(arrayOf(ping, ping))
        assertTrue(Host.waitFor { pings.subscribed == 1 })
        pings.forEach { it.ping(1) }
        assertTrue(Host.waitFor { got.isNotEmpty() })
        assertEquals(listOf(1), got)
        // Removing the only listener fires onUnsubscribed once and leaves no subscribers.
        pings.unSubscribe(arrayOf(ping))
        assertTrue(Host.waitFor { pings.unsubscribed == 1 })
        assertFalse(pings.hasSubscribers())
    }

    @Test
    @Config(application = ExpiringApp::class, instrumentedPackages = [OWN_SANDBOX])
    fun foregroundProviderTracksOpeningAndGoingToBackground() {
        var opened = 0
        // Counts app-opened callbacks; it must end at 1 even though the screen comes back twice.
        ForegroundProvider.registerOnAppOpened { opened++ }
        val events = CopyOnWriteArrayList<String>()
        val listener = object : ForegroundProvider.ForegroundListener {
            override fun onAppInBackground() { events += "background" }
            override fun onForegroundChanged(appIsReported: Boolean) { events += "foreground $appIsReported" }
        }
        ForegroundProvider.subscribe(arrayOf(listener))
        assertTrue(Host.waitFor { ForegroundProvider.subscriberMap.values.any { listener in it } })
        // Right after setup the provider still reports background; the foreground event comes only
        // once the looper runs.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertTrue(ForegroundProvider.isInBackground)
        // The first foreground report arrives with appIsReported false.
        idle(800)
        assertTrue(Host.waitFor { events.size == 1 })
        assertTrue(ForegroundProvider.isInForeground)
        // Switching screens within 1.5 s is no trip to the background.
        screen.pause().stop()
        // Only 1000 ms pass before the screen resumes, less than 1.5 s, so no background event is
        // added.
        idle(1000)
        screen.restart().resume()
        idle(2000)
        screen.pause().stop()
        // 1600 ms pass after the stop, more than 1.5 s, so the background event follows.
        idle(1600)
        assertTrue(Host.waitFor { events.size == 2 })
        assertTrue(ForegroundProvider.isInBackground)
        screen.restart().resume()
        idle(800)
        // The return after a real background trip reports foreground with true.
        assertTrue(Host.waitFor { events.size == 3 })
        assertEquals(listOf("foreground false", "background", "foreground true"), events)
        assertEquals(1, opened)
        // ForegroundProvider is shared across tests, so the listener is removed at the end.
        ForegroundProvider.unSubscribe(arrayOf(listener))
    }

    @Test
    fun appScopeHandsAFailingBlockToItsOwnHandler() {
        val main = Thread.currentThread()
        val before = main.uncaughtExceptionHandler
        var uncaught: Throwable? = null
        // A replacement handler on the main thread records any exception that escapes the launched
        // block.
        main.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught = e }
        try {
            AppScope.launch { error("failed block") }
            // idle(0) runs the posted coroutine work without moving the clock.
            idle(0)
        } finally {
            main.uncaughtExceptionHandler = before
        }
        // Nothing reached the thread's handler, so AppScope dealt with the error itself.
        assertNull(uncaught)
    }

    /**
     * Collects one line per listener callback; ask clears it before each request.
     */
    private val heard = CopyOnWriteArrayList<String>()
    private val listener = object : PermissionProvider.PermissionListener {
        override fun onPermissionsDenied(appPermission: AppPermission, requestCode: Int, count: Int, isMultiple: Boolean) {
            heard += "denied $appPermission $count $isMultiple"
        }
        override fun onPermissionDisableToAsk(appPermission: AppPermission, requestCode: Int, count: Int, isMultiple: Boolean) {
            heard += "never ask $appPermission"
        }
        override fun onAllPermissionsAllowed(appPermission: AppPermission, requestCode: Int, count: Int, isMultiple: Boolean) {
            heard += "allowed $appPermission $count $isMultiple"
        }
    }

    /** Schedules the notification-permission request on [screen], answers its dialog (if [answer], [times] over) and returns what listeners heard. */
    private fun ask(screen: LoginActivity, answer: Int?, rationale: Boolean = false, times: Int = 1): String {
        heard.clear()
        // The request is scheduled, and idle(1000) lets it start its dialog.
        PermissionProvider.createNotifier().scheduleAll(screen)
        idle(1000)
        // Robolectric records the permission dialog as an activity started for a result; the value
        // is null when no dialog was started.
        val dialog = shadowOf(screen).nextStartedActivityForResult
        if (answer == null) assertNull(dialog) else {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", dialog.intent.action)
            // After a denial, the rationale flag decides the report: true gives "denied", false
            // gives "never ask".
            shadowOf(screen.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, rationale)
            // The permission is granted before the result is delivered, so later requests find it
            // already held.
            if (answer == PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS)
            repeat(times) { shadowOf(screen).receiveResult(dialog.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(POST_NOTIFICATIONS))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(answer))) }
        }
        assertTrue(Host.waitFor { heard.isNotEmpty() })
        // single() fails if more than one callback was heard for this request.
        return heard.single()
    }

    @Test
    fun notificationPermissionRequestReportsEachAnswer() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        PermissionProvider.subscribe(arrayOf(listener))
        assertTrue(Host.waitFor { PermissionProvider.subscriberMap.values.any { listener in it } })
        try {
            // The same denial is delivered twice, yet this request hears only one report.
            assertEquals("denied POST_NOTIFICATIONS 1 false", ask(screen, PERMISSION_DENIED, rationale = true, times = 2))
            // The repeated answer (the screen was recreated while the dialog was open) answers the next request.
            assertEquals("denied POST_NOTIFICATIONS 1 false", ask(screen, null))
            assertEquals("never ask POST_NOTIFICATIONS", ask(screen, PERMISSION_DENIED, rationale = false))
            assertEquals("allowed POST_NOTIFICATIONS 1 false", ask(screen, PERMISSION_GRANTED))
            // Once granted, no dialog shows.
            assertEquals("allowed POST_NOTIFICATIONS 1 false", ask(screen, null))
        } finally {
            PermissionProvider.unSubscribe(arrayOf(listener))
            // Waits until the unsubscribe has taken effect so that later tests start with no
            // subscribers.
            Host.waitFor { !PermissionProvider.hasSubscribers() }
        }
    }
}
