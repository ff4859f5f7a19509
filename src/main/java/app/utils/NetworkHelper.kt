/*
 * Reports connectivity through the application context's ConnectivityManager. The network counts
 * as available only when an active network exists and is both connected and available.
 */
package app.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.App
import helpers.BaseHelper

/** Network capability helper. */
object NetworkHelper : BaseHelper() {
  /**
   * The network info is fetched anew on every access, so each check reflects the current state.
   */
  private val activeNetworkInfo: NetworkInfo?
    get() {
      return (App.appContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }

  fun isNetworkAvailable() = activeNetworkInfo.let { it != null && it.isConnected && it.isAvailable }
}
