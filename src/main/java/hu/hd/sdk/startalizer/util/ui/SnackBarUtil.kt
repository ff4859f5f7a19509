/*
 * Builds styled, centred snackbars and shows them one at a time through a handler on the main
 * looper. createSnackBar finds the snackbar's parent by reflection, styles the bar and posts a
 * MSG_SHOW message. The handler either queues it behind the snackbar already on screen or, if the
 * app is in the foreground and the activity is alive, shows it and schedules its exit messages. A
 * dismissal, by timeout message or by the snackbar's own callback, frees the slot and posts
 * MSG_NEXT, which re-posts the head of the queue. When no attached parent is found, or the app is
 * in the background or the activity is finishing, the text goes to FallbackMessenger instead.
 */
package hu.hd.sdk.startalizer.util.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import anim.Interpolators
import base.BaseUtility
import crashlog.printIfDebuggable
import display.Dimens
import display.DisplayConfig
import foreground.ForegroundProvider
import hu.hd.awmn.R
import hu.hd.sdk.startalizer.extension.pageable.activity._framweork.BasePageableActivity
import reflection.ReflectionUtil
import screen.ScreenSize
import viewtools.FallbackMessenger
import viewtools.ViewDecorator
import viewtools.ViewHelper
import kotlin.math.roundToInt

object SnackBarUtil : BaseUtility() {
    /**
     * Durations are in milliseconds and are passed straight to Snackbar.make as a custom duration.
     */
    private const val DURATION_SHORT = 1000
    private const val DURATION_LONG = 2500

    /**
     * Snackbars waiting for the one on screen. An entry leaves the list only when a MSG_SHOW for
     * it is handled while no snackbar is current.
     */
    private val queue = ArrayList<Snackbar>()

    private const val ANIM_DURATION = 150
    private const val ANIM_SCALE = 0.8f

    /**
     * Message codes for snackHandler. Every branch runs on the main looper, so queue and
     * currentSnackbar are only read and written from that thread.
     */
    private const val MSG_SHOW = 1
    private const val MSG_NEXT = 2
    private const val MSG_ANIMATE_OUT = 3
    private const val MSG_DISMISS = 4

    private val snackHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        // The snackbar now on screen. While it is non-null, every new MSG_SHOW is queued instead
        // of shown.
        private var currentSnackbar: Snackbar? = null

        // The custom fade and scale run only when shouldAnimate returns exactly false. A null
        // result (check disabled or reflection failed) or true skips them, and the caller then
        // schedules no MSG_ANIMATE_OUT.
        private fun animateIn(snackbar: Snackbar): Boolean {
            return if (shouldAnimate(snackbar) == false) {
                val view = snackbar.view
                val alphaAnim = fadeAnimator(view, floatArrayOf(0f, 1f))
                val scaleAnim = scaleAnimator(view, floatArrayOf(ANIM_SCALE, 1f))
                AnimatorSet().apply {
                    playTogether(alphaAnim, scaleAnim)
                    duration = ANIM_DURATION.toLong()
                    start()
                }
                true
            } else {
                false
            }
        }

        private fun animateOut(snackbar: Snackbar) {
            val animate = shouldAnimate(snackbar)
            if (animate == false) {
                val view = snackbar.view
                fadeAnimator(view, floatArrayOf(1f, 0f)).apply {
                    duration = ANIM_DURATION.toLong()
                    start()
                }
            }
        }

        private fun fadeAnimator(v: View, values: FloatArray) = ValueAnimator.ofFloat(*values).apply {
            interpolator = Interpolators.FADE
            addUpdateListener {
                updateAlpha(v, it)
            }
        }

        private fun updateAlpha(v: View, a: ValueAnimator) {
            v.alpha = (a.animatedValue as Float)
        }

        private fun scaleAnimator(v: View, values: FloatArray): ValueAnimator {
            return ValueAnimator.ofFloat(*values).apply {
                interpolator = Interpolators.SCALE
                addUpdateListener {
                    updateScale(v, it)
                }
            }
        }

        private fun updateScale(v: View, a: ValueAnimator) {
            val value = a.animatedValue as Float
            v.scaleX = value
            v.scaleY = value
        }

        private inner class DismissCallback(private val handler: Handler) :
            BaseTransientBottomBar.BaseCallback<Snackbar>() {

            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                // Callbacks from snackbars that are no longer current are ignored, so a late
                // callback cannot clear the slot of a newer snackbar.
                if (snackbar == currentSnackbar) {
                    currentSnackbar = null

                    // Also remove pending dismiss and out animation for the same Snackbar.
                    handler.run {
                        // Without this removal, the stale MSG_DISMISS would later reach a new
                        // currentSnackbar and hit the mismatch exception in MSG_DISMISS.
                        removeMessages(MSG_DISMISS)
                        removeMessages(MSG_ANIMATE_OUT)

                        sendEmptyMessage(MSG_NEXT)
                    }
                }
            }
        }

        private fun canShow(snackbar: Snackbar): Boolean {
            // When ForegroundProvider reports the app in the background, the snackbar is not shown
            // and its text goes to FallbackMessenger instead.
            return if (ForegroundProvider.isInBackground) {
                logSnackText(snackbar)
                false
            } else {
                // The snackbar's context may be a wrapper rather than the Activity, so the view
                // tree is searched when the direct cast would fail.
                var context: Context? = snackbar.context
                if (context !is Activity) {
                    context = ViewHelper.findActivity(snackbar.view)
                }
                if (context == null) {
                    throw RuntimeException("Missing view parent of snackBar. Pls check and fix it!")
                }

                context as Activity

                if (!context.isDestroyed && !context.isFinishing) {
                    true
                } else {
                    logSnackText(snackbar)
                    false
                }
            }
        }

        private fun logSnackText(snackbar: Snackbar) {
            (snackbar.view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text).text.let {
                if (it?.isNotEmpty() == true) {
                    FallbackMessenger.show(it.toString())
                }
            }
        }

        @Keep
        private fun shouldAnimate(snackbar: Snackbar): Boolean? {
            try {
                if (DisplayConfig.isAnimationCheckEnabled()) {
                    // The true argument is passed through to ReflectionUtil.callMethod unchanged.
                    // Any exception, including a failed Boolean cast, is caught below and turns
                    // into null.
                    return ReflectionUtil.callMethod(snackbar, true, "shouldAnimate") as Boolean
                }
            } catch (e: Exception) {
                e.printIfDebuggable()
            }
            return null
        }

        override fun handleMessage(msg: Message): Boolean {
            // msg.target is snackHandler itself, so every follow-up message is posted back to this
            // same callback.
            val handler = msg.target
            return when (msg.what) {
                MSG_SHOW -> {
                    if (msg.obj != null) {
                        val snackbar = msg.obj as Snackbar
                        // Queue the snack while another one is being shown.
                        if (currentSnackbar != null) {
                            queue.add(snackbar)
                            return true
                        }

                        // MSG_NEXT only peeks at queue[0], so the entry must be removed here once
                        // it gets the slot. Otherwise it would be shown again.
                        queue.remove(snackbar)

                        if (!canShow(snackbar)) {
                            // The slot stays free, so the next queued snackbar gets its turn.
                            handler.sendEmptyMessage(MSG_NEXT)
                            return true
                        }

                        snackbar.addCallback(DismissCallback(handler))
                        val duration = snackbar.duration
                        // Example: with DURATION_LONG the bar lasts 2500 ms, so the fade-out
                        // starts at 2500 - 2 × 150 = 2200 ms and runs 150 ms, ending before the
                        // 2500 ms dismiss message.
                        if (animateIn(snackbar)) {
                            handler.sendMessageDelayed(
                                Message.obtain(handler, MSG_ANIMATE_OUT, snackbar),
                                (duration - ANIM_DURATION * 2).toLong()
                            )
                        }

                        currentSnackbar = snackbar
                        // This frees the slot after the full duration even if no dismiss callback
                        // arrives. If the callback comes first, it removes this message.
                        handler.sendMessageDelayed(
                            Message.obtain(handler, MSG_DISMISS, snackbar), duration.toLong()
                        )
                        // Snackbar.show hands the bar to the Material snackbar manager, which
                        // applies its own timeout independently of these handler messages.
                        snackbar.show()
                    }
                    true
                }
                MSG_ANIMATE_OUT -> {
                    msg.obj?.let {
                        animateOut(it as Snackbar)
                    }
                    true
                }
                MSG_NEXT -> {
                    synchronized(queue) {
                        if (queue.isNotEmpty()) {
                            val snackbar = queue[0]
                            snackbar?.let {
                                // The head is not removed here. The MSG_SHOW branch removes it
                                // only when it actually takes the slot.
                                handler.sendMessage(Message.obtain(handler, MSG_SHOW, snackbar))
                            }
                        }
                    }
                    true
                }
                MSG_DISMISS -> {
                    val snackbar = msg.obj as Snackbar
                    // The only MSG_DISMISS that should still be pending belongs to the current
                    // snackbar, because onDismissed removes any earlier one.
                    if (snackbar != currentSnackbar) {
                        throw RuntimeException("Wrong snack in the stack. Pls check and fix it!")
                    }
                    currentSnackbar = null
                    handler.sendEmptyMessage(MSG_NEXT)
                    true
                }

                else -> {
                    false
                }
            }
        }
    })

    // Calls Snackbar's private parent lookup by reflection.
    @Keep
    private fun findSuitableParent(v: View): ViewGroup? {
        // Snackbar.findSuitableParent is static, so it is invoked with a null receiver. Any
        // failure, including a null result that fails the ViewGroup cast, yields null.
        return try {
            Snackbar::class.java.getDeclaredMethod("findSuitableParent", View::class.java).let {
                it.isAccessible = true
                it.invoke(null, v) as ViewGroup
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun createSnackBar(view: View?, text: String, duration: Int): Snackbar? {
        // A null view returns null without a fallback message, unlike the missing-parent case
        // below.
        return if (view == null) {
            null
        } else {
            val snackbarParent = findSuitableParent(view)
            // When no parent is found or it is not attached, the text goes to FallbackMessenger
            // and null is returned.
            if (snackbarParent != null && ViewCompat.isAttachedToWindow(snackbarParent)) {
                val activity = ViewHelper.findActivity(snackbarParent)
                Snackbar.make(view, text, duration).apply {
                    // With swipe disabled, the bar leaves only through its timeout or a tap
                    // (DismissClickListener).
                    setBehavior(NoSwipeBehavior())
                    // A null action text leaves the action button hidden.
                    setAction(null, null)
                    setBackgroundTint(view.resources.getColor(R.color.colorBlackCustom))

                    snackbarParent.run {
                        val extraView = findViewWithTag<View?>("navigation_bar_bottom")
                        // The bar is anchored above a visible view tagged "navigation_bar_bottom"
                        // so that it does not cover it. A hidden or absent view leaves the default
                        // position.
                        if (extraView != null && extraView.visibility == View.VISIBLE) {
                            setAnchorView(extraView)
                        }
                    }

                    this.view.also {
                        it.setBackgroundColor(view.context.resources.getColor(R.color.colorBlackCustom))

                        it.setOnClickListener(DismissClickListener(this))

                        (it.layoutParams as CoordinatorLayout.LayoutParams).apply {
                            this.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                            // Example: a parent 1080 px wide gives a bar width of 972 px. A parent
                            // not yet laid out (width 0) falls back to 90% of the screen width.
                            this.width = snackbarParent.width.takeIf { w -> w > 0 }
                                ?.let { w -> (w * 0.9).roundToInt() } ?: ScreenSize.widthFraction(0.9)
                        }

                        ViewDecorator.decorate(it)

                        it.findViewById<TextView>(R.id.snackbar_text).apply {
                            setTextColor(view.context.resources.getColor(R.color.colorWhite))
                            gravity = Gravity.CENTER
                            maxLines = Int.MAX_VALUE

                            setPadding(Dimens.dpToPx(10f), Dimens.dpToPx(5f), Dimens.dpToPx(10f), Dimens.dpToPx(5f))
                        }.also {
                            ViewHelper.styleText(it)
                        }

                        it.findViewById<Button>(R.id.snackbar_action).apply {
                            // The colour comes from the hosting activity, which this cast requires
                            // to be a BasePageableActivity.
                            setTextColor((activity as BasePageableActivity<*>).getAttrColor(R.attr.colorPrimaryDark))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        }
                        it.findViewById<View>(R.id.snackbar_action)
                    }

                    // The snackbar is not shown here. It is posted to snackHandler, so it appears
                    // only after the current one is dismissed and the app is still in the
                    // foreground.
                    snackHandler.sendMessage(Message.obtain(snackHandler, MSG_SHOW, this))
                }
            } else {
                FallbackMessenger.show(text)
                null
            }
        }
    }

    private class DismissClickListener(private val snackbar: Snackbar) :
        View.OnClickListener {
        override fun onClick(v: View) {
            snackbar.dismiss()
        }
    }

    private class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
        override fun canSwipeDismissView(child: View): Boolean {
            // Disables swipe-to-dismiss for the snackbar.
            return false
        }
    }

    /**
     * The returned Snackbar may not be visible yet. It is null when the view is null or no
     * attached parent was found.
     */
    fun showMessage(view: View?, message: String): Snackbar? =
        createSnackBar(view, message, DURATION_LONG)
}
