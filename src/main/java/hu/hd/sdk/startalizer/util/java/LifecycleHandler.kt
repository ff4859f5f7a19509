/*
 * A Handler on the creating thread's looper that, when its lifecycle owner stops, drops all
 * pending messages and stops observing.
 */
package hu.hd.sdk.startalizer.util.java

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleHandler : Handler(), DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        removeCallbacksAndMessages(null)
        owner.lifecycle.removeObserver(this)
    }
}
