/*
 * Holds subscribers grouped by the coroutine context they are notified on, and delivers calls to
 * them asynchronously. Construction registers the instance by class, merges subscriptions buffered
 * in PreHandlerRegistry for that class, then tells the callbacks waiting for that class that it is
 * ready. subscribe and unSubscribe change the groups under a lock on subscriberMap inside a
 * coroutine on WORK_CONTEXT, then run the matching hook on the main thread. forEach launches
 * delivery the same way.
 */
package app.observable

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

open class ObservableHandler<T : Any>(private val WORK_CONTEXT: kotlin.coroutines.CoroutineContext = Dispatchers.Default) {
  /**
   * subscribe, unSubscribe and forEach only touch this map while synchronized on the map itself.
   */
  val subscriberMap: HashMap<kotlin.coroutines.CoroutineContext, CopyOnWriteArrayList<T>> by lazy { HashMap() }

  init {
    HandlerRegistry.register(this)
    PreHandlerRegistry.copyToThis(this)
    // Checking isInitialized first means a class with no waiting callbacks never creates the
    // callback map.
    PreHandlerRegistry.getPendingByTarget().takeIf { it.isInitialized() }?.value?.get(this::class)?.let { list ->
      list.forEach { it.onHandlerReady(this) }
    }
  }

  // Main-thread handler: runs (before, block, after) batches or plain Runnables
  private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) { msg ->
      when (msg.what) {
        // obj must be an array of at least three items, cast unchecked to before, per-subscriber
        // block and after; after runs once delivery is launched, not once the blocks finish.
        WHAT_SUBSCRIBE -> (msg.obj as Array<*>).let { (beforeItem, blockItem, afterItem) ->
          val before = beforeItem as () -> Unit
          val block = blockItem as suspend (T) -> Unit
          val after = afterItem as () -> Unit
          before()
          forEach(block)
          after()
        }
        WHAT_RUN -> (msg.obj as Runnable).run()
      }
      // Returning true marks the message as handled.
      true
    } }

  /**
   * Launched in GlobalScope, so the job is not cancelled along with any owner.
   */
  private fun launchSuspend(block: suspend () -> Unit) = GlobalScope.launch(WORK_CONTEXT) { block() }

  fun hasSubscribers() = synchronized(subscriberMap) { subscriberMap.isNotEmpty() }
  protected open fun onSubscribed() {}
  protected open fun onUnsubscribed() {}

  /**
   * Takes no lock itself; callers here hold the map lock or run during construction.
   */
  fun getOrCreateSubscribers(context: kotlin.coroutines.CoroutineContext): CopyOnWriteArrayList<T> = findSubscribers(context)
    ?: CopyOnWriteArrayList<T>().also { list -> subscriberMap[context] = list }

  private fun findSubscribers(context: kotlin.coroutines.CoroutineContext) = subscriberMap[context]

  fun forEach(block: suspend (T) -> Unit) {
    synchronized(subscriberMap) {
      // Re-entering the same monitor is allowed because JVM locks are reentrant.
      if (hasSubscribers()) {
        // Delivery works on a copy taken under the lock, so later (un)subscribes don't disturb it.
        val entries = HashMap(subscriberMap).entries
        launchSuspend {
          // Groups are visited in turn, switching to each group's context and awaiting every
          // subscriber before moving on.
          entries.forEach { entry ->
            withContext(entry.key) { entry.value.forEach { item -> block(item) } }
          }
        }
      }
    }
  }

  /**
   * Runs asynchronously, so the subscribers may not be in place when this returns.
   */
  fun subscribe(subscriber: Array<T>, notifyOn: kotlin.coroutines.CoroutineContext = WorkDispatchers.getDispatcher()) {
    launchSuspend {
      var anyChanged = false
      synchronized(subscriberMap) {
        val subscriberList = getOrCreateSubscribers(notifyOn)
        // Items already listed are skipped; for example, subscribing [a, b] when a is present adds
        // only b and still fires onSubscribed once.
        subscriber.forEach { item ->
          if (!subscriberList.contains(item)) {
            subscriberList.add(item)
            anyChanged = true
          }
        }
      }
      if (anyChanged) {
        withContext(Dispatchers.Main) {
          onSubscribed()
        }
      }
    }
  }

  fun unSubscribe(subscriber: Array<T>, context: kotlin.coroutines.CoroutineContext = WorkDispatchers.getDispatcher()) {
    launchSuspend {
      synchronized(subscriberMap) {
        // run yields Unit whenever a list exists for the context, so onUnsubscribed fires even if
        // none of the items were present; a group left empty is dropped.
        findSubscribers(context)?.run {
          removeAll(subscriber)
          if (isEmpty())
            subscriberMap.remove(context)
        }
      }?.let {
        withContext(Dispatchers.Main) {
          onUnsubscribed()
        }
      }
    }
  }

  companion object {
    /**
     * Message codes for mainHandler: a before, block, after batch, or a Runnable to run.
     */
    val WHAT_SUBSCRIBE = 1
    val WHAT_RUN = 2
  }
}
