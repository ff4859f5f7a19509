package hu.hd.awmn

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.binding.ActivityResetPasswordBinding
import app.navbar.NavigationBarExtension
import app.prefs.PrefsStore
import app.ui.base.BaseFragment
import app.user.UserSession
import app.version.VersionTracker
import crashlog.CrashReporter
import foreground.ForegroundProvider
import hu.hd.awmn.app.AppCore
import hu.hd.awmn.app.activity.IndexActivity
import hu.hd.awmn.app.activity.LoginActivity
import hu.hd.awmn.app.activity.ResetPasswordActivity
import hu.hd.awmn.app.activity.SplashActivity
import hu.hd.awmn.service.api.api.response.UserInfoResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.host.Host
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val user = UserInfoResponse("t0", 1, "anna.kovacs@example.com", "kanna", "Anna", "Kovács")

    @Before
    fun reset() {
        Host.prepare()
        UserSession.logout()
    }

    /** Starts the activity [intent] resolves to, as the launcher does; returns it and the intent it started. */
    private fun start(intent: Intent): Pair<Activity, Intent?> {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to shadowOf(activity).nextStartedActivity
    }

    private fun launcher() = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Test
    fun appCoreStartsTheMainProcess() {
        assertTrue(app is AppCore)
        // The base context was made for "hu" (which also sets the default locale); Robolectric then
        // sets the app's resources back to the test's own configuration, so that one can't be read.
        assertEquals("hu", Locale.getDefault().language)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashReporter.UncaughtHandler)
        assertTrue(ForegroundProvider in ReflectionHelpers.getField<List<*>>(app, "mActivityLifecycleCallbacks"))

        // Another start: onVersionChanged is handed the code stored by the previous run, then the
        // current one is saved; with nothing stored, it is a first run.
        val store = ReflectionHelpers.getField<PrefsStore>(VersionTracker, "store")
        store.remove("version_code")
        NavigationBarExtension.isEnabled = true
        app.onCreate()
        assertTrue(VersionTracker.isFirstRun)
        assertEquals(102, VersionTracker.getStoredVersionCode())
        assertEquals(false, NavigationBarExtension.isEnabled)
        store.putInt("version_code", 101)
        assertEquals(101, VersionTracker.getStoredVersionCode())
        app.onCreate()
        assertEquals(false, VersionTracker.isFirstRun)
        assertEquals(102, VersionTracker.getStoredVersionCode())
    }

    @Test
    fun splashRoutesByTheStoredSession() {
        val (toLogin, login) = launcher()
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)
        assertTrue(toLogin.isFinishing)

        UserSession.saveUser(user)
        val (toIndex, index) = launcher()
        assertEquals(IndexActivity::class.java.name, index!!.component!!.className)
        assertTrue(toIndex.isFinishing)
    }

    @Test
    fun passwordResetLinkOpensTheResetScreen() {
        UserSession.saveUser(user)
        val email = "bela.nagy@example.com"
        val (splash, next) = start(Intent(Intent.ACTION_VIEW, Uri.parse("awmn://passwordReset?email=bela.nagy%40example.com&token=abc")))
        assertTrue(splash is SplashActivity && splash.isFinishing)
        assertNull(UserSession.getUser())
        assertEquals(ResetPasswordActivity::class.java.name, next!!.component!!.className)
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, next).setup().get()
        assertEquals(email, ((reset as BaseFragment<*>).binding as ActivityResetPasswordBinding).emailText.text.toString())

        // Without a token the link is not a reset link: the splash routes as usual.
        UserSession.saveUser(user)
        val (plain, to) = start(Intent(Intent.ACTION_VIEW, Uri.parse("awmn://passwordReset?email=$email")))
        assertEquals(IndexActivity::class.java.name, to!!.component!!.className)
        assertTrue(plain.isFinishing)
    }
}
