package app.utils

import android.content.Intent
import app.App
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import helpers.BaseHelper

/** Checks service availability and starts the asynchronous installer when it is available. */
object PlayServicesChecker : BaseHelper() {
  /**
   * The installer starts only when isAvailable is true. Both listener callbacks are empty, so
   * success or failure is not observed.
   */
  fun ensureAvailable() {
    if (!isAvailable()) {
      return
    }
    val context = App.appContext
    val callback = object : ProviderInstaller.ProviderInstallListener {
      override fun onProviderInstalled() {
      }

      override fun onProviderInstallFailed(requestCode: Int, data: Intent?) {
      }
    }
    // Uses the application context, not an activity.
    ProviderInstaller.installIfNeededAsync(context, callback)
  }

  fun isAvailable(): Boolean {
    val apiAvailability = GoogleApiAvailability.getInstance()
    val status = apiAvailability.isGooglePlayServicesAvailable(App.appContext)
    // A working or merely outdated service both count as available.
    return status == ConnectionResult.SUCCESS || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
  }
}
