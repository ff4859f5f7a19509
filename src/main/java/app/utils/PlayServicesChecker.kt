package app.utils

import android.content.Intent
import application.MainApplication
import availability.ServiceAvailability
import helpers.BaseHelper
import security.SecurityInstaller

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
    val context = MainApplication.appContext()
    val callback = object : SecurityInstaller.Listener {
      override fun onInstalled() {
      }

      override fun onInstallFailed(requestCode: Int, data: Intent?) {
      }
    }
    // Uses the application context, not an activity.
    SecurityInstaller.installAsync(context, callback)
  }

  fun isAvailable(): Boolean {
    val apiAvailability = ServiceAvailability.getInstance()
    val status = apiAvailability.checkStatus(MainApplication.appContext())
    // Status codes 0 and 2 both count as available.
    return status == 0 || status == 2
  }
}
