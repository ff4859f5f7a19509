package app.message

import app.model.AppMessage

/** Receives the app's messages. */
interface MessageReceiver {
    fun onMessage(message: AppMessage)
}
