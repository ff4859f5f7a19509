/*
 * Checks small helpers under Robolectric: random ranges, posting to the main thread, locale
 * wrapping, hiding the keyboard, copying to the clipboard, network availability, the build expiry
 * policy and the preferences store. Each test works on the application context or on the shadow of
 * a system service. The two BuildPolicy tests differ only in the Config application, and with
 * ExpiringApp in place expiry counts as enabled.
 */
package hu.hd.awmn

import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.BuildPolicy
import app.prefs.PrefsStore
import app.utils.ClipboardHelper
import app.utils.KeyboardHelper
import app.utils.LocaleHelper
import app.utils.NetworkHelper
import hu.hd.awmn.modul.preferences.model.UserLoginCredencials
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import util.RandomUtil
import util.ThreadUtil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun randomValuesStayInTheirRanges() {
        repeat(50) {
            // The assertion allows the 400 values from 200 to 599.
            assertTrue(RandomUtil.randomInRange(400, 200) in 200..599)
            assertTrue(RandomUtil.randomSigned(5, true) in -4..0)
        }
        // A zero bound throws instead of returning a value.
        assertThrows(IllegalArgumentException::class.java) { RandomUtil.randomBelow(0) }
    }

    @Test
    fun threadUtilRunsPostsOnTheMainThread() {
        assertEquals(app.packageName, ThreadUtil.currentProcessName)
        val ran = mutableListOf<String>()
        ThreadUtil.postDelayed({ ran += "later" }, 100)
        // The block's error is swallowed when throwOnError is false, so idle returns normally and
        // "main" is recorded.
        ThreadUtil.post(throwOnError = false, printOnError = false) { ran += if (ThreadUtil.isMainThread) "main" else "other"; error("swallowed") }
        shadowOf(Looper.getMainLooper()).idle()
        // The delayed post has not run yet because the clock has not moved.
        assertEquals(listOf("main"), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("main", "later"), ran)
        var offMain: Boolean? = null
        // A thread other than the main one reports false.
        Thread { offMain = ThreadUtil.isMainThread }.apply { start(); join() }
        assertEquals(false, offMain)
        ThreadUtil.post(throwOnError = true, printOnError = false) { error("rethrown") }
        // With throwOnError true, the IllegalStateException from error() escapes the looper's
        // idle.
        assertThrows(IllegalStateException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun localeHelperWrapsAContextInAnAvailableLanguageOnly() {
        assertEquals("hu", LocaleHelper.wrapContext(app, "hu").resources.configuration.locales[0].language)
        assertNull(LocaleHelper.findLocale("xx"))
        // findLocale finds no "xx", so wrapContext returns the same context object.
        assertSame(app, LocaleHelper.wrapContext(app, "xx"))
    }

    @Test
    fun keyboardHelperHidesTheKeyboard() {
        val imm = app.getSystemService(InputMethodManager::class.java)
        val view = View(app)
        // The keyboard is shown first, so there is something to hide.
        imm.showSoftInput(view, 0)
        assertTrue(shadowOf(imm).isSoftInputVisible)
        KeyboardHelper.hideKeyboard(view)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun clipboardHelperCopiesTextOrReportsFalse() {
        assertTrue(ClipboardHelper.copyToClipboard(app, "label", "copied"))
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("label" to "copied", clip.description.label.toString() to clip.getItemAt(0).text.toString())
        // Every system service lookup returns null here, so copying reports false instead of
        // throwing.
        val noClipboard = object : ContextWrapper(app) { override fun getSystemService(name: String): Any? = null }
        assertFalse(ClipboardHelper.copyToClipboard(noClipboard, "label", "lost"))
    }

    @Test
    fun networkHelperNeedsAConnectedAvailableNetwork() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Robolectric's default active network counts as available.
        assertTrue(NetworkHelper.isNetworkAvailable())
        // This network is connected but its isAvailable argument is false, and that alone makes
        // the helper say no.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.CONNECTED))
        assertFalse(NetworkHelper.isNetworkAvailable())
        connectivity.setActiveNetworkInfo(null)
        assertFalse(NetworkHelper.isNetworkAvailable())
    }

    @Test
    fun releaseBuildWithoutExpiryIsNeverBlocked() {
        // The test build counts as release and not debug, with no restriction or expiry.
        assertTrue(BuildPolicy.isReleaseBuild && BuildPolicy.isReleaseNonDebug && !BuildPolicy.isDebug)
        assertFalse(BuildPolicy.isRestricted || BuildPolicy.isExpiryEnabled)
        assertEquals("2024-01-28 19:38", BuildPolicy.buildDateText)
        // The build is years old, yet with APP_EXPIRED_IN_DAYS = -1 nothing blocks it.
        assertFalse(BuildPolicy.blockedByAge || BuildPolicy.isBlockedByAge(1))
    }

    @Test
    @Config(application = ExpiringApp::class, instrumentedPackages = [OWN_SANDBOX])
    fun enabledExpiryRestrictsAndBlocksAnOldEnoughBuild() {
        assertTrue(BuildPolicy.isReleaseNonDebug && BuildPolicy.isExpiryEnabled && BuildPolicy.isRestricted)
        assertTrue(BuildPolicy.blockedByAge)
        // A threshold of Int.MAX_VALUE days is never reached, so the build is not blocked by it.
        assertFalse(BuildPolicy.isBlockedByAge(Int.MAX_VALUE))
    }

    @Test
    fun prefsStoreTellsUnsetAndCorruptValuesApart() {
        // Clearing first keeps values from earlier runs out of the checks.
        val prefs = PrefsStore.create("t8_prefs").apply { edit { it.clear() } }
        assertNull(prefs.getBoolean("b"))
        prefs.edit { it.putBoolean("b", false) }
        // A stored false reads back as false, not as unset.
        assertEquals(false, prefs.getBoolean("b"))
        prefs.putLong("l", -1L)
        assertNull("-1 reads as unset", prefs.getLong("l"))
        prefs.putString("o", "{not json")
        // Malformed JSON reads back as null rather than throwing.
        assertNull(prefs.getObject("o", UserLoginCredencials::class))
    }
}
