/*
 * Handles Firebase Cloud Messaging callbacks. Incoming data messages become one local
 * notification, and a refreshed push token is sent to the backend through ApiClient when a network
 * is available. The notification logic lives in the companion object, so the service callback and
 * showTestNotification share the same path. Every notification uses id 99, so a new one replaces
 * the previous one, and cancelNotification removes it. Tapping the notification opens
 * IndexActivity with an extra that marks it as opened from a notification.
 */
package hu.hd.awmn.service

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.PendingIntentCompat

import app.api.client.ApiClient

import app.api.response.EmptyResponse

import app.App

import buildinfo.BuildHelper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import hu.hd.awmn.R
import hu.hd.awmn.app.activity.IndexActivity
import hu.hd.awmn.service.api.api.ApiError
import hu.hd.awmn.service.api.api.request.PushTokenRequest

import app.utils.NetworkHelper

class FcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val data = message.data
        // Messages without a data payload are ignored here.
        if (data.isEmpty()) return

        // Nothing is shown unless the data holds both "title" and "body" keys.
        showNotification(this, data)
    }

    override fun onNewToken(token: String) {
        // With no network the token is dropped; this method neither queues nor retries it.
        if (!NetworkHelper.isNetworkAvailable()) return
        // Both callbacks are empty, so the result of the registration is ignored.
        ApiClient.registerPushToken(PushTokenRequest(token), object : ApiClient.ApiCallback<EmptyResponse> {
            override fun onSuccess(response: EmptyResponse, fromCache: Boolean) {

            }

            override fun onError(error: ApiError) {

            }
        })
    }

    companion object {

        /**
         * Show test notification.
         */
        fun showTestNotification() {
            // Uses the application-wide context because no caller context is passed in; the map
            // has the same keys a real message must carry.
            val context = App.appContext
            val data = mapOf(
                Pair("title", "Test title"),
                Pair("body", "Content body")
            )
            showNotification(context, data)
        }


        /**
         * Cancel notification.
         *
         * @param context context
         */
        fun cancelNotification(context: Context) {
            // This id must match the one passed to notify in showNotification.
            NotificationManagerCompat.from(context.applicationContext)
                .cancel(99)
        }


        /**
         * Show notification for received message.
         *
         * @param context context
         * @param data    data of message
         */
        @SuppressLint("MissingPermission")
        private fun showNotification(context: Context, data: Map<String, String>) {
            val applicationContext = context.applicationContext

            val manager = NotificationManagerCompat.from(applicationContext)
            val channelId = context.resources.getString(R.string.default_notification_channel_id)
            // If the user has turned off notifications for the app, it returns before any channel
            // or notification is built.
            if (!manager.areNotificationsEnabled()) return

            // Channels only exist on Android 8.0 and later. Calling createNotificationChannel
            // again with the same id on every message does not reset settings the user has
            // changed.
            if (BuildHelper.isOreoOrLater) {
                val channelName =
                    context.resources.getString(R.string.default_notification_channel_name)
                val channelDescription =
                    context.resources.getString(R.string.default_notification_channel_description)
                val mChannel =
                    NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(channelName)
                        .setDescription(channelDescription)
                        .setLightsEnabled(true)
                        .setVibrationEnabled(true)
                        .setSound(Settings.System.DEFAULT_NOTIFICATION_URI, null)
                        .setLightColor(applicationContext.resources.getColor(R.color.colorAppSkinToneVariant))
                        .build()
                manager.createNotificationChannel(mChannel)
            }

            // A missing title or body aborts silently, but only after the channel has already been
            // created.
            val title = data["title"] ?: return
            val message = data["body"] ?: return

            val notificationIntent = Intent(applicationContext, IndexActivity::class.java)
            // Adds the extra that tells IndexActivity it was launched from this notification.
            IndexActivity.putOpenNotificationExtra(notificationIntent)
            // With request code 0 and FLAG_UPDATE_CURRENT, all notifications share one
            // PendingIntent whose extras are replaced each time; the final true requests a mutable
            // intent.
            val pendingIntent = PendingIntentCompat.getActivity(
                applicationContext, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT, true
            )
            val builder = NotificationCompat.Builder(applicationContext, channelId)
                .setColor(Color.WHITE)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setOngoing(false)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.logo_icon)
            val notification = builder.build()
            // The fixed id 99 replaces any notification this service is already showing instead of
            // stacking a new one.
            manager.notify(99, notification)
        }
    }
}
