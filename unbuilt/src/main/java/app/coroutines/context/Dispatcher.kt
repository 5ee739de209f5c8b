/*
 * Defines an abstract coroutine context element that registers under ContinuationInterceptor.Key
 * and leaves dispatch to subclasses. Lookup and removal accept either that plain key or an
 * ElementKey whose topmost key is this element's key. In that case the ElementKey's tryCast
 * decides whether this instance counts. Dispatcher.Key is such a key, and IndexedFunction(0) is
 * its cast.
 */
package app.coroutines.context

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class Dispatcher :
  AbstractCoroutineContextElement,
  ContinuationInterceptor {
  constructor() : super(ContinuationInterceptor.Key)
  abstract fun dispatch(context: CoroutineContext?, block: Runnable?)

  open fun dispatchYield(context: CoroutineContext?, block: Runnable?) {
    dispatch(context, block)
  }

  /**
   * False only for Unconfined instances.
   */
  open fun isDispatchNeeded(context: CoroutineContext?) :
    Boolean = this !is Unconfined

  open fun limitedParallelism(parallelism: Int,name: String?) :
    Dispatcher {
    J4.a_2.c(parallelism)
    return J4.g_2(this,parallelism,name)
  }

  // Also matches ElementKeys derived from this dispatcher's key.
  @Suppress("UNCHECKED_CAST")
  final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>) : E? {
    var element:CoroutineContext.Element? = null
    if (key is ElementKey) {
      val elementKey = key
      val ownKey = this.key
      // Dispatcher.Key passes this test because its topmostKey is ContinuationInterceptor.Key, the
      // key given to the constructor; tryCast then decides.
      if (ownKey === elementKey||elementKey.topmostKey === ownKey) {
        val cast = elementKey.tryCast(this) as CoroutineContext.Element?
        element = if(cast == null) null else cast
      }
      // A non-matching ElementKey returns null here without falling back to the interceptor key
      // check.
      return element as E?
    }
    if (ContinuationInterceptor.Key === key) {
      return this as E
    }
    return null
  }

  final override fun minusKey(key: CoroutineContext.Key<*>) : CoroutineContext {
    var result:CoroutineContext = EmptyCoroutineContext
    if (key is ElementKey) {
      val elementKey = key
      val ownKey = this.key
      if (ownKey === elementKey||elementKey.topmostKey === ownKey) {
        val cast = elementKey.tryCast(this) as CoroutineContext.Element?
        if (cast != null) {
          // Removing a matching key leaves an empty context; a matching ElementKey whose tryCast
          // gives null keeps this instead.
          return result
        }
      }
    }
    else {
      if (ContinuationInterceptor.Key === key) {
        return result
      }
      result = this
      return result
    }
    result = this
    return result
  }

  override fun toString() :
    String =
    javaClass.simpleName + '@' + CoroutineDelay.hexAddress(this)

  companion object {
    val Key:ElementKey = ElementKey(
        ContinuationInterceptor.Key,
        IndexedFunction(0)
      )
  }
}
