/*
 * The start command's host (see README): opens the manifest's launcher activity, or a link, under
 * Robolectric as a launcher would, and prints the screen the app reached.
 */
package stubs.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.binding.ActivityLoginBinding
import app.binding.ActivityLostPasswordBinding
import app.ui.base.BaseFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() {
        Host.prepare()
        var screen = open(System.getProperty("link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        System.getProperty("lost")?.let { email ->
            val lost = open(Intent(app, Class.forName("hu.hd.awmn.app.activity.LostPasswordActivity")))
            (lost as BaseFragment<*>).binding.let { it as ActivityLostPasswordBinding }.apply {
                emailInput.setText(email)
                requestButton.performClick()
            }
            Host.waitFor { Host.server.mails.isNotEmpty() }
        }
        val email = System.getProperty("email")
        if (email != null && screen is BaseFragment<*> && screen.binding is ActivityLoginBinding) {
            (screen.binding as ActivityLoginBinding).apply {
                emailInput.setText(email)
                passwordInput.setText(System.getProperty("password"))
                signInButton.performClick()
            }
            val login = screen
            Host.waitFor { shadowOf(login).peekNextStartedActivity() != null }
            screen = follow(login)
            if (screen !== login) {
                println("Logged in, starting again")
                open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            }
        }
    }

    /** Starts the activity the intent resolves to, then follows where it goes. */
    private fun open(intent: Intent): Activity {
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        Host.waitFor { shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing }
        return follow(activity)
    }

    private fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        val screen = if (next == null) from else {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            Robolectric.buildActivity(type, next).setup().get()
        }
        println("Screen: ${screen.javaClass.simpleName}")
        return screen
    }
}
