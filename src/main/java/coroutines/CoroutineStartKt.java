/*
 * Starts a coroutine from a suspending block with a receiver: it creates the coroutine
 * unintercepted, wraps it with the interceptor from the completion's context, then resumes it once
 * with Unit so the block begins running.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineStartKt {
   public static final <T> void startCoroutine(Function2<? super T, ? super Continuation<? super Unit>, ?> block, T receiver, Continuation<? super Unit> completion) {
      Intrinsics.checkNotNullParameter(block, "<this>");
      Intrinsics.checkNotNullParameter(completion, "completion");
      // intercepted lets a dispatcher in the completion's context decide where the first resume
      // runs.
      Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted((Function2)block, receiver, completion));
      // a successful Result is passed as its plain value
      continuation.resumeWith(Unit.INSTANCE);
   }
}
