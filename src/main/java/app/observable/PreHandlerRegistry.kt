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
   * Kept as a Lazy so callers can test isInitialized without creating the map.
   */
  private val pendingByTarget: Lazy<LinkedHashMap<KClass<*>, CopyOnWriteArrayList<PreHandlerCallback>>> = lazy { LinkedHashMap() }

  interface PreHandlerCallback {
    fun onHandlerReady(handler: ObservableHandler<*>)
  }

  fun getPendingByTarget() = pendingByTarget
  private fun hasPending(target: KClass<*>) = target in pendingMap

  /** 当 handler 被创建时调用，将预先注册的订阅拷贝到该 handler 并清除 pending */
  fun <T : Any> copyToThis(target: ObservableHandler<T>) {
    val republish = target::class
    // Only classes with queued subscriptions go further.
    if (!hasPending(republish)) return
    pendingMap[republish]?.takeIf { it.isNotEmpty() }?.let { pendingGroup ->
      pendingGroup.forEach { (context, suspenders) ->
        (suspenders as CopyOnWriteArrayList<T>).let { suspenderItems ->
          val subscriberList = target.getOrCreateSubscribers(context)
          // Items already in the handler's list are not added twice.
          suspenderItems.forEach { suspender ->
            if (!subscriberList.contains(suspender)) {
              subscriberList.add(suspender)
            }
          }
        }
      }
      pendingGroup.clear()
      // Removing the entry means a later instance of the same class gets nothing copied.
      pendingMap.remove(republish)
    }
  }
}
