/*
 * Fetches the FirebaseMessaging token and hands it to a callback. getToken delegates to
 * fetchToken, which registers a failure listener that passes null and a completion listener that
 * passes the task's result.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.Task

/** Utility to fetch the Firebase Cloud Messaging token; reports null on failure. */
object PushTokenFetcher {
  fun getToken(onResult: (String?) -> Unit) {
    fetchToken(onResult = onResult, allowRefresh = false)
  }

  fun fetchToken(onResult: (String?) -> Unit, allowRefresh: Boolean) {
    val messaging = FirebaseMessaging.getInstance()
    messaging.token
      .addOnFailureListener { exception -> onTokenFailure(exception, onResult) }
      .addOnCompleteListener { task -> onTokenSuccess(task, onResult) }
  }

  private fun onTokenFailure(exception: Exception, onResult: (String?) -> Unit) {
    // The exception itself is not inspected or passed on to the callback.
    onResult(null)
  }

  private fun onTokenSuccess(task: Task<String>, onResult: (String?) -> Unit) {
    onResult(task.result)
  }
}
