/*
 * IndexScreenHost logs in through ApiClient against the server that Host prepares, so a real
 * session exists, then opens IndexActivity and keeps every controller so that close() can tear it
 * down after the test. IndexScreenTest drives that screen mostly through the Robolectric shadow of
 * its web view, calling the web view client and chrome client directly because the shadow loads no
 * pages. It checks the first load and its headers, the drawer menu, the bottom navigation and
 * refresh, JavaScript events, link handling, back navigation, full-screen video, the footer extras
 * and orientation changes. started() reads the queue of started intents, so each check consumes
 * the intents it inspects.
 */
package hu.hd.awmn

import android.Manifest
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.client.ApiClient
import app.binding.RowMenuItemParentBinding
import app.core.BuildPolicy
import app.user.UserSession
import com.google.firebase.messaging.FirebaseMessaging
import hu.hd.awmn.app.activity.IndexActivity
import hu.hd.awmn.app.activity.LoginActivity
import hu.hd.awmn.modul.WebViewHelper
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.request.LoginRequest
import hu.hd.awmn.service.api.api.response.UserResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.host.Host
import java.text.DateFormat
import java.time.Duration

/** Opens the Index screen as the app does after a login; closed again after the test. */
open class IndexScreenHost {
    /**
     * The home page is the first load and the target of the home tab.
     */
    val HOME = "https://members.example/tagsagi-fooldal/"

    /** Logs in against the API stand-in, as the Login screen does, so the session is real. */
    fun signIn() {
        // Both callbacks are empty; success is detected by waiting until UserSession holds a user.
        ApiClient.login(LoginRequest("anna.kovacs@example.com", "Alma2024", ""), object : ApiClient.ApiCallback<UserResponse> {
            override fun onSuccess(response: UserResponse, online: Boolean) {}
            override fun onError(error: ApiError) {}
        })
        assertTrue(Host.waitFor { UserSession.getUser() != null })
    }

    /**
     * Moves the looper's clock forward by ms, running every task due by then; with 0 it runs only
     * what is already due.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    val controllers = ArrayList<ActivityController<IndexActivity>>()
    lateinit var index: IndexActivity
    val b get() = index.binding
    val wv get() = b.webView
    val web get() = shadowOf(b.webView)

    /**
     * The host and the session are reset before the new login, so each open starts from a fresh
     * user; a null intent leaves Robolectric to build a default one.
     */
    fun open(intent: Intent? = null) {
        Host.prepare()
        UserSession.logout()
        signIn()
        val ctl = Robolectric.buildActivity(IndexActivity::class.java, intent).setup()
        controllers += ctl
        index = ctl.get()
    }

    /**
     * runCatching lets the remaining controllers shut down even if one of them throws, for example
     * one that is already destroyed.
     */
    @After
    fun close() = controllers.forEach { runCatching { it.pause().stop().destroy() } }

    /** The next screen the activity started, passing over the permission request. */
    fun started(): Intent? = generateSequence { shadowOf(index).nextStartedActivity }
        .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

    /** Lets the drawer's slide run to its end (the host draws no frames that would step it). */
    fun settle() {
        idle(1000)
        b.drawerLayout.computeScroll()
        idle()
    }

    /**
     * The shadow web view loads nothing, so page-finished events are sent to the client by hand.
     */
    fun finished(url: String) = web.webViewClient.onPageFinished(wv, url)
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // tall enough for the whole drawer menu
class IndexScreenTest : IndexScreenHost() {
    @Before
    fun start() = open()

    /**
     * Only the rows the RecyclerView has laid out as children are bound, which is why the class
     * asks for a tall screen.
     */
    private fun rows(menu: RecyclerView) =
        (0 until menu.childCount).map { RowMenuItemParentBinding.bind(menu.getChildAt(it)) }

    /**
     * The request looks like a tapped main-frame GET; the result is true when the app handles the
     * URL itself and false when the web view should load it.
     */
    private fun link(url: String) = web.webViewClient.shouldOverrideUrlLoading(wv, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    /**
     * Going through the dispatcher runs the same back callbacks that a real back press would.
     */
    private fun back() = index.onBackPressedDispatcher.onBackPressed()

    /**
     * A logout clears the user, opens Login and finishes Index.
     */
    private fun assertLoggedOut() {
        assertNull(UserSession.getUser())
        assertEquals(LoginActivity::class.java.name, started()!!.component!!.className)
        assertTrue(index.isFinishing)
    }

    @Test
    fun homeAndHeader() {
        assertEquals(HOME, web.lastLoadedUrl)
        // The page is loaded with the session's token as a Bearer Authorization header.
        assertEquals("Bearer ${UserSession.getUser()!!.token}", web.lastAdditionalHttpHeaders["Authorization"])
        // The full name is shown last name first.
        assertEquals("Kovács Anna", b.navigationHeader.fullNameText.text.toString())
        assertEquals("kanna", b.navigationHeader.userNameText.text.toString())
        assertEquals("anna.kovacs@example.com", b.navigationHeader.emailText.text.toString())
    }

    @Test
    fun drawerMenu() {
        b.menuOpen.performClick()
        settle()
        assertTrue(b.drawerLayout.isOpen)
        // The menu arrives asynchronously, so the test waits until all four rows exist.
        assertTrue(Host.waitFor { b.menu.childCount == 4 })
        val rows = rows(b.menu)
        // The bullet and two spaces at the front are stripped, since submenu rows carry that
        // prefix, as the check below shows.
        assertEquals(listOf("Főoldal", "Hírek", "Események", "Logout"), rows.map { it.itemText.text.toString().removePrefix("\u2022  ") })
        val news = rows[1]
        // The submenu toggle stays hidden until a tap on the parent row expands it.
        assertEquals(View.GONE, news.submenuToggle.visibility)
        news.itemText.performClick()
        idle(1000)
        assertEquals(View.VISIBLE, news.submenuToggle.visibility)
        val children = rows(news.submenu)
        assertEquals("\u2022  Friss", children[0].itemText.text.toString())
        children[0].itemText.performClick()
        // The child's URL is loaded only after a delay: 300 ms after the tap the web view still
        // shows the home page, and 50 ms later the child's page has loaded.
        idle(300)
        assertEquals(HOME, web.lastLoadedUrl)
        idle(50)
        assertEquals("https://members.example/hirek/friss/", web.lastLoadedUrl)
        settle()
        assertFalse(b.drawerLayout.isOpen)
        // The fourth row logs out after a delay of less than 350 ms.
        rows(b.menu)[3].itemText.performClick()
        idle(350)
        assertLoggedOut()
    }

    @Test
    fun bottomNavigationAndRefresh() {
        // The home tab is checked only while the finished page is the home page; selecting it
        // loads the home page again.
        finished(HOME)
        assertTrue(b.bottomNavigation.menu.findItem(R.id.home).isChecked)
        wv.loadUrl("https://members.example/hirek/")
        finished("https://members.example/hirek/")
        assertFalse(b.bottomNavigation.menu.findItem(R.id.home).isChecked)
        b.bottomNavigation.selectedItemId = R.id.home
        assertEquals(HOME, web.lastLoadedUrl)
        // The pull gesture ends in the listener; the host runs no view animation that would reach it.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(b.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh reloads the current page once.
        assertEquals(1, web.reloadInvocations)
        // The page's load progress is mirrored on the indicator.
        web.webChromeClient.onProgressChanged(wv, 40)
        assertEquals(40, b.indicator.progress)
        web.webChromeClient.onProgressChanged(wv, 80)
        assertEquals(80, b.indicator.progress)
    }

    @Test
    fun webEvents() {
        val js = web.getJavascriptInterface("AwmnJavascriptInterface") as WebViewHelper.AwmnJavascriptInterface
        // The stored user is altered and the header blanked, so the check below can show that the
        // UPDATE event fetched the user again and redrew the header.
        UserSession.saveUser(UserSession.getUser()!!.copy(firstName = "Régi", email = "old@example.com"))
        b.navigationHeader.fullNameText.text = ""
        assertTrue(Host.waitFor { b.menu.adapter!!.itemCount == 4 })
        js.onEvent("UPDATE", "user")
        assertTrue(Host.waitFor { b.navigationHeader.fullNameText.text.toString() == "Kovács Anna" })
        // Updating the user leaves the drawer menu in place.
        assertEquals("the drawer menu stays", 4, b.menu.adapter!!.itemCount)
        assertEquals("anna.kovacs@example.com", UserSession.getUser()!!.email)
        js.onEvent("UPDATE", "menu")
        // PAGE with LOGOUT changes nothing: the user stays, no screen opens and Index stays open.
        js.onEvent("PAGE", "LOGOUT")
        assertTrue(UserSession.getUser() != null && started() == null && !index.isFinishing)
        // Both USER LOGOUT and USER DELETED end the session; signIn runs in between because the
        // first event already cleared it.
        js.onEvent("USER", "LOGOUT")
        assertLoggedOut()
        signIn()
        js.onEvent("USER", "DELETED")
        assertLoggedOut()
    }

    @Test
    fun links() {
        // A page on the site stays in the web view, so nothing else is started.
        assertFalse(link("https://members.example/hirek/"))
        assertNull(started())
        // Another host opens in a custom tab with the screen's primary color and a close icon.
        assertTrue(link("https://other.example/page"))
        started()!!.apply {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals("https://other.example/page", dataString)
            assertEquals(index.primaryColor(), getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
            assertTrue(hasExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON))
        }
        // A mailto link opens a chooser that wraps a SENDTO intent for the address.
        assertTrue(link("mailto:info@example.com"))
        started()!!.apply {
            assertEquals(Intent.ACTION_CHOOSER, action)
            val send = getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SENDTO, send.action)
            assertEquals("mailto" to "info@example.com", send.data!!.scheme to send.data!!.schemeSpecificPart)
        }
        // An appLink URL is handled by the app but starts no activity.
        assertTrue(link("appLink:profile"))
        assertNull(started())
        // With two history entries, the first back goes back once to the home page.
        web.pushEntryToHistory(HOME)
        wv.loadUrl("https://members.example/hirek/")
        web.pushEntryToHistory("https://members.example/hirek/")
        finished("https://members.example/hirek/")
        back()
        assertEquals(1 to HOME, web.goBackInvocations to wv.url)
        // On the home page back does not call goBack again, so the count stays at 1.
        back()
        assertEquals(1 to HOME, web.goBackInvocations to web.lastLoadedUrl)
    }

    @Test
    fun fullScreenVideo() {
        wv.loadUrl("https://members.example/hirek/")
        finished("https://members.example/hirek/")
        val before = index.requestedOrientation
        val video = View(index)
        // The callback hides the view through the same chrome client, which is how the back press
        // below ends full-screen.
        web.webChromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { web.webChromeClient.onHideCustomView() })
        // The video is added to the decor view and the screen turns to sensor landscape.
        assertTrue(video.parent === index.window.decorView)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, index.requestedOrientation)
        // Back first leaves full-screen, which removes the video and restores the orientation, and
        // does not navigate the web view.
        back()
        assertNull(video.parent)
        assertEquals(before, index.requestedOrientation)
        assertEquals(0, web.goBackInvocations)
    }

    @Test
    fun extras() {
        // Each social icon opens the URL kept in its tag.
        b.navigationFooter.run { listOf(facebookIcon, instagramIcon, youtubeIcon, pinterestIcon, tiktokIcon, linkedinIcon) }.forEach {
            it.performClick()
            assertEquals(it.tag, started()!!.dataString)
        }
        // A long press on the logo shows the build date in the default date-time format as a
        // toast.
        b.navigationHeader.logoImage.performLongClick()
        assertEquals(DateFormat.getDateTimeInstance().format(BuildPolicy.buildDate.time), ShadowToast.getTextOfLatestToast())

        // A long press on the Facebook icon copies the push token to the clipboard and posts
        // notification 99.
        b.navigationFooter.facebookIcon.performLongClick()
        val token = FirebaseMessaging.getInstance().token
        assertTrue(Host.waitFor { token.isComplete && index.getSystemService(ClipboardManager::class.java)!!.primaryClip != null })
        assertEquals(token.result, index.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertNotNull(shadowOf(index.getSystemService(NotificationManager::class.java)).getNotification(99))

        val ctl = controllers[0]
        // Each turn changes only the orientation of the current configuration and then runs the
        // posted UI work.
        fun turn(to: Int) = ctl.configurationChange(Configuration(index.resources.configuration).apply { orientation = to }).also { idle() }
        fun barsShown() = index.window.decorView.rootWindowInsets.isVisible(WindowInsets.Type.statusBars())
        turn(Configuration.ORIENTATION_LANDSCAPE)
        // Landscape hides the bottom menu and the status bars, and portrait brings both back.
        assertEquals(View.GONE to false, b.bottomMenu.visibility to barsShown())
        turn(Configuration.ORIENTATION_PORTRAIT)
        assertEquals(View.VISIBLE to true, b.bottomMenu.visibility to barsShown())

        // The notification permission is requested only after a delay, so the test idles for a
        // second before checking.
        idle(1000)
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(index).lastRequestedPermission.requestedPermissions)
    }
}
