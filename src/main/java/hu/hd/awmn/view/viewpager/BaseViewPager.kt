/*
 * Extends ViewPager with programmatic stepping, a switch that blocks user swipes, a fixed scroll
 * duration and a scripted drag animation. stepNext and stepBack go through stepPager to moveHere,
 * which calls setCurrentItem only when an adapter is set. animateViewPager drives fake drags from
 * one shared ValueAnimator and uses the animFactor field to flip the drag direction on its second
 * pass. setDurationScroll uses reflection to swap the pager's internal scroller for a
 * DurationScroller.
 */
package hu.hd.awmn.view.viewpager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.annotation.Keep
import androidx.viewpager.widget.ViewPager
import crashlog.CrashReporter

@Keep
open class BaseViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
{
	private val PRESENTATION_MODE_SCROLL_DURATION = 1000
	private val DEFAULT_SCROLL_DURATION = 250
	/**
	 * Created on first use and reused by every animateViewPager call, so a call made while it is
	 * still running is ignored.
	 */
	private val animator by lazy { ValueAnimator() }
	/**
	 * Java callers see the getter as isPagingEnabled.
	 */
	@get:JvmName("isPagingEnabled")
	var pagingEnabled = true
	/**
	 * Multiplies each drag step: 1 on the first pass and -1 on the repeat, so the second pass
	 * undoes the first.
	 */
	private var animFactor = 0f

	/**
	 * True only when an adapter holds at least two pages, so with one page or none both first and
	 * last checks return false.
	 */
	fun hasPages(): Boolean = hasAdapter() && adapter!!.count > 1

	open fun isTheFirstFragment(): Boolean
	{
		if (!hasPages()) return false
		return (currentItem == 0)
	}

	open fun isTheLastFragment(): Boolean
	{
		if (!hasPages()) return false
		return (currentItem == adapter!!.count - 1)
	}

	open fun hasAdapter(): Boolean = adapter != null

	open fun stepNext() = stepNext(true)

	open fun stepBack() = stepBack(true)

	open fun moveHere(myPosition: Int) = moveHere(myPosition, false)

	/**
	 * Returns true whenever an adapter is set, whether or not the page actually changed.
	 */
	open fun moveHere(position: Int, animate: Boolean): Boolean
	{
		return when
		{
			!hasAdapter() -> false
			else          ->
			{
				setCurrentItem(position, animate)
				true
			}
		}
	}

	open fun stepBack(animate: Boolean) = stepPager(false, animate)

	open fun stepNext(animate: Boolean) = stepPager(true, animate)

	fun animateViewPager(distance: Int, duration: Int)
	{
		val anim = animator
		if (anim.isRunning) return
		if (!beginFakeDrag()) return
		anim.removeAllUpdateListeners()
		anim.removeAllListeners()
		// The animation runs twice because repeatCount is 1. With distance 100, the first pass
		// drags by -100 in total and the repeat drags by +100, so it ends where it started.
		anim.setIntValues(0, -distance)
		anim.duration = duration.toLong()
		anim.repeatCount = 1
		anim.repeatMode = ValueAnimator.RESTART
		val pagingWasEnabled = pagingEnabled
		// The animated value reached so far in the current pass; each frame drags only the step since.
		var draggedValue = 0
		anim.addListener(object : AnimatorListenerAdapter()
		{
			private fun finishFakeDrag()
			{
				try
				{
					if (isFakeDragging) endFakeDrag()
				}
				catch (e: Exception)
				{
					CrashReporter.recordAndPrintError(e)
				}
			}

			override fun onAnimationCancel(animation: Animator)
			{
				finishFakeDrag()
			}

			override fun onAnimationEnd(animation: Animator)
			{
				finishFakeDrag()
				// Restores the value that was captured when the animation was set up.
				pagingEnabled = pagingWasEnabled
			}

			override fun onAnimationRepeat(animation: Animator)
			{
				animFactor = -1f
				draggedValue = 0
			}

			override fun onAnimationStart(animation: Animator)
			{
				beginFakeDrag()
				animFactor = 1f
				draggedValue = 0
			}
		})
		anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener
		{
			private var cancelOnError = true

			override fun onAnimationUpdate(animation: ValueAnimator)
			{
				try
				{
					val value = animation.animatedValue as Int
					fakeDragBy(animFactor * (value - draggedValue))
					draggedValue = value
				}
				catch (e: Exception)
				{
					// Index errors are swallowed and the animation keeps running. Any other error
					// cancels it, and the cancel ends the fake drag.
					if (cancelOnError && e !is IndexOutOfBoundsException)
					{
						CrashReporter.printIfDebuggable(e)
						cancelOnError = true
						animation.cancel()
					}
				}

			}
		})
		anim.start()
	}

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean
	{
		return if (!pagingEnabled) false else super.onInterceptTouchEvent(event)
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onTouchEvent(event: MotionEvent): Boolean
	{
		return if (!pagingEnabled) false else super.onTouchEvent(event)
	}

	@Keep
	fun setDurationScroll(durationScrollMillis: Int)
	{
		try
		{
			// Replaces ViewPager's private scroller so that every later scroll uses the given
			// duration. If this fails, the error is only printed.
			val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
			scrollerField.isAccessible = true
			scrollerField.set(this, DurationScroller(context, durationScrollMillis))
		}
		catch (e: Exception)
		{
			CrashReporter.printIfDebuggable(e)
		}
	}

	private fun stepPager(isNext: Boolean, animate: Boolean): Boolean
	{
		return try
		{
			moveHere(currentItem + when (isNext)
			{
				true  -> +1
				false -> -1
			}
			         , animate)
		}
		catch (e: Exception)
		{
			false
		}
	}

	inner class DurationScroller(context: Context, private val duration: Int) : Scroller(context, DecelerateInterpolator())
	{
		override fun startScroll(startx: Int, starty: Int, dx: Int, dy: Int, duration: Int)
		{
			super.startScroll(startx, starty, dx, dy, this.duration)
		}
	}
}
