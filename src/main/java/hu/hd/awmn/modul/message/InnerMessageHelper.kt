/*
 * Shows AppMessages from MessageEvents on a lifecycle owner that is also a MessageTarget. It
 * subscribes on creation and again on each start, and unsubscribes on each stop. Messages posted
 * while the owner is stopped are therefore not shown through it. Instances are created only
 * through attach.
 */
package hu.hd.awmn.modul.message

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.message.MessageEvents
import app.message.MessageReceiver
import app.model.AppMessage
import app.ui.MessageTarget

/**
 * Handles displaying AppMessages
 */
open class InnerMessageHelper<T> private constructor(value: T) : DefaultLifecycleObserver, MessageReceiver
    where T : LifecycleOwner, T : MessageTarget<*> {
    private val parent: T = value

    init {
        parent.lifecycle.addObserver(this)
        registerObserver()
    }

    private fun registerObserver() {
        MessageEvents.subscribe(this)
    }

    private fun unregisterObserver() {
        MessageEvents.unsubscribe(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        registerObserver()
    }

    override fun onStop(owner: LifecycleOwner) {
        unregisterObserver()
    }

    // Empty text is dropped. Type 1 is shown as info, type 2 as an error, and any other type is
    // ignored.
    override fun onMessage(message: AppMessage) {
        if (message.text != "") {
            when (message.type) {
                1 -> parent.showInfo(message.text)
                2 -> parent.showError(message.text)
            }
        }
    }

    companion object {
        /**
         * Register the provided parent to the MessageEvent for receiving and displaying AppMessages
         *
         * @param parent fragment or activity implementing the target interface
         */
        fun <T> attach(parent: T): InnerMessageHelper<*> where T : LifecycleOwner, T : MessageTarget<*> {
            // Construction alone adds the lifecycle observer and subscribes, so that setup does
            // not depend on the caller keeping the returned value.
            return object : InnerMessageHelper<T>(parent) {}
        }
    }
}
