/*
 * Feeds hand-built data messages to FcmMessagingService and checks the notification it posts and
 * what a tap does on the index screen, whose web view, navigation, drawer and activity controllers
 * come from IndexScreenHost. Posted notifications are read through the shadow of
 * NotificationManager. tap rebuilds the content intent each time, so every opening gets a fresh
 * intent. Host.prepare runs before each test.
 */
package hu.hd.awmn

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import hu.hd.awmn.app.activity.IndexActivity
import hu.hd.awmn.service.FcmMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.host.Host

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : IndexScreenHost() {
    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
    private val shown get() = shadowOf(manager)
    /**
     * The page the notification opens, matched as the end of the loaded URL.
     */
    private val page = "tagsagi-fooldal/ertesiteseim/?awmnApp=1"

    @Before
    fun start() = Host.prepare()

    /** A data message handed to the service as Firebase would. */
    private fun receive(vararg data: Pair<String, String>) = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("000000000000@fcm.googleapis.com").apply { data.forEach { addData(it.first, it.second) } }.build())

    private fun texts(n: Notification) = n.extras.getString(Notification.EXTRA_TITLE) to n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** The intent the notification's tap delivers, a new one each time as from the system. */
    private fun tap() = Intent(shadowOf(shown.getNotification(99).contentIntent).savedIntent)

    @Test
    fun messageToNotification() {
        receive("title" to "T")
        receive()
        // A title with no body, or an empty message, posts nothing.
        assertEquals(0, shown.size())
        receive("title" to "T", "body" to "B")
        receive("title" to "T2", "body" to "B2")
        // Both complete messages use id 99, so the second replaces the first.
        assertEquals(1, shown.size())
        val n = shown.getNotification(99)
        assertEquals("T2" to "B2", texts(n))
        assertEquals("Notifications", manager.getNotificationChannel(n.channelId).name)
        assertEquals(R.drawable.logo_icon, n.smallIcon.resId)
        // Auto-cancel is set, so a tap removes the notification.
        assertTrue(n.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertEquals(IndexActivity::class.java.name, tap().component!!.className)
        // A tap's extras carry the flag that consumeOpenNotificationExtra reports as true.
        assertTrue(IndexActivity.consumeOpenNotificationExtra(tap().extras!!))
        manager.cancelAll()
        // With notifications turned off, an incoming message shows nothing.
        shown.setNotificationsEnabled(false)
        receive("title" to "T", "body" to "B")
        assertEquals(0, shown.size())
    }

    @Test
    fun openingIt() {
        receive("title" to "T", "body" to "B")
        val open = tap()
        // Opening from the tap clears notification 99 and, after 500 ms, loads the page with the
        // cache cleared.
        open(Intent(open))
        assertNull(shown.getNotification(99))
        idle(500)
        assertTrue(web.lastLoadedUrl.endsWith(page) && web.wasClearCacheCalled())
        // The first opening loads the page rather than reloading it.
        assertEquals(0, web.reloadInvocations)
        b.bottomNavigation.selectedItemId = R.id.home
        // After switching to home and resuming, the home URL is loaded again.
        controllers[0].pause().resume()
        idle(1000)
        assertEquals(HOME, web.lastLoadedUrl)

        // The drawer is opened without animation before the next tap arrives.
        b.drawerLayout.openDrawer(b.drawerLayout.getChildAt(1), false)
        controllers[0].newIntent(Intent(open))
        // The load is delayed by exactly 500 ms: HOME is still shown at 499 ms and the page
        // appears at 500 ms.
        idle(499)
        assertEquals(HOME, web.lastLoadedUrl)
        idle(1)
        assertTrue(web.lastLoadedUrl.endsWith(page))
        settle()
        // Handling the tap has closed the drawer.
        assertFalse(b.drawerLayout.isOpen)
        controllers[0].newIntent(Intent(open))
        idle(500)
        // A tap while the page is already shown reloads it instead of loading it again.
        assertEquals(1, web.reloadInvocations)

        receive("title" to "T", "body" to "B")
        controllers[0].pause().resume()
        // A notification posted while the screen is open is gone once the screen resumes.
        assertNull(shown.getNotification(99))
    }

    @Test
    fun newToken() {
        signIn()
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onNewToken("t")
        // The new token reaches the fake server, stored under the signed-in account.
        assertTrue(Host.waitFor { Host.server.pushTokens["anna.kovacs@example.com"] == "t" })
    }
}
