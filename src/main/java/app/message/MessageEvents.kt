package app.message

import app.observable.ObservableHandler

/**
 * The app's message channel. A sender calls forEach { it.onMessage(message) }; receivers get
 * the message on the main thread.
 */
object MessageEvents : ObservableHandler<MessageReceiver>() {
    fun subscribe(receiver: MessageReceiver) = subscribe(arrayOf(receiver))

    fun unsubscribe(receiver: MessageReceiver) = unSubscribe(arrayOf(receiver))
}
