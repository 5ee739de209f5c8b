package app.coroutines.context

import kotlin.coroutines.CoroutineContext

/**
 * tryCast returns the element when it belongs under this key, else null.
 */
class ElementKey(baseKey: CoroutineContext.Key<*>, val tryCast: (Any?) -> Any?) :
  CoroutineContext.Key<CoroutineContext.Element> {
  // A key built on another ElementKey shares that key's base key.
  val topmostKey:CoroutineContext.Key<*> = if (baseKey is ElementKey) baseKey.topmostKey else baseKey
}
