/*
 * Singleton coroutine context that holds no elements. fold returns the initial value unchanged,
 * get always returns null, minusKey returns this context and plus returns the other context.
 * Together these make it the identity value when contexts are combined.
 */
package coroutines;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

   private EmptyCoroutineContext() {
   }

   @Override
   public Object fold(Object initial, Function2 operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      return initial;
   }

   public <E extends Element> E get(Key<E> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return null;
   }

   /**
    * The private constructor leaves INSTANCE as the only instance, so a constant hash agrees with
    * the inherited identity equals.
    */
   public int hashCode() {
      return 0;
   }

   public CoroutineContext minusKey(Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this;
   }

   public CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }

   public String toString() {
      return "EmptyCoroutineContext";
   }
}
