/*
 * Buffers subscriptions made before a handler of a given class exists, keyed by that class and
 * then by notification context, along with callbacks waiting for such a handler.
 * ObservableHandler's constructor calls copyToThis to merge the buffer and then reads the waiting
 * callbacks.
 */
package app.observable

import hooks.PreHandlerHooks
import java.util.LinkedHashMap
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

internal object PreHandlerRegistry {
  init {
    PreHandlerHooks.attach(this)
  }

  private val pendingMap: LinkedHashMap<KClass<*>, HashMap<kotlin.coroutines.CoroutineContext, CopyOnWriteArrayList<Any>>> by lazy { LinkedHashMap() }
  /**
   * Kept as a raw Lazy so readers can test isInitialized without creating the map.
   */
  private val pendingByTarget: Lazy<LinkedHashMap<KClass<*>, CopyOnWriteArrayList<PreHandlerCallback>>> = lazy { LinkedHashMap() }

  interface PreHandlerCallback {
    fun onHandlerReady(handler: ObservableHandler<*>)
  }

  fun getPendingByTarget() = pendingByTarget
  private fun hasPending(target: KClass<*>) = target in pendingMap

  /** 当 handler 被创建时调用，将预先注册的订阅拷贝到该 handler 并清除 pending */
  fun <T : Any> copyToThis(target: ObservableHandler<T>) {
    val targetClass = target::class
    if (!hasPending(targetClass)) return
    pendingMap[targetClass]?.takeIf { it.isNotEmpty() }?.let { pendingGroup ->
      pendingGroup.forEach { (context, pending) ->
        (pending as CopyOnWriteArrayList<T>).let { pendingItems ->
          val subscriberList = target.getOrCreateSubscribers(context)
          // An item already held by the handler, or repeated in the buffer, ends up listed once.
          pendingItems.forEach { item ->
            if (!subscriberList.contains(item)) {
              subscriberList.add(item)
            }
          }
        }
      }
      // Clearing and removing the group stops a later handler of the same class from receiving
      // these items again.
      pendingGroup.clear()
      pendingMap.remove(targetClass)
    }
  }
}
