/*
 * Key for a context element that sits under a broader base key. It stores a cast function and the
 * root of the base-key chain, so matches accepts either this key or that root, and tryCast returns
 * whatever the cast function gives for a found element.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineContextKey<C extends CoroutineContext.Element, E extends C> implements CoroutineContext.Key<E> {
   private final Function1<? super CoroutineContext.Element, ? extends E> safeCast;
   private final CoroutineContext.Key<?> topKey;

   public AbstractCoroutineContextKey(CoroutineContext.Key<C> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
      Intrinsics.checkNotNullParameter(baseKey, "baseKey");
      Intrinsics.checkNotNullParameter(safeCast, "safeCast");
      this.safeCast = safeCast;
      // Chained keys collapse to one root: when baseKey is itself such a key, its topKey is
      // reused, so matches compares against the root rather than only one level up.
      if (!(baseKey instanceof AbstractCoroutineContextKey)) {
         this.topKey = baseKey;
      } else {
         this.topKey = ((AbstractCoroutineContextKey<?, ?>)baseKey).topKey;
      }
   }

   public final boolean matches(CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return key == this || this.topKey == key;
   }

   public final CoroutineContext.Element tryCast(CoroutineContext.Element element) {
      Intrinsics.checkNotNullParameter(element, "element");
      return this.safeCast.invoke(element);
   }
}
