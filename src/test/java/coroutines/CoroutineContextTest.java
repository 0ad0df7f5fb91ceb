/*
 * Exercises the project's coroutine context types. It covers the identities of the empty context,
 * an element acting as a one-element context, a key derived from a base key with a cast function,
 * and startCoroutine running a block and handing its result to the completion.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class CoroutineContextTest {

    static final class Name extends AbstractCoroutineContextElement {
        /**
         * An anonymous key object, compared by identity, so only this instance finds a Name
         * element.
         */
        static final CoroutineContext.Key<Name> KEY = new CoroutineContext.Key<Name>() { };

        Name() {
            super(KEY);
        }
    }

    static final class SpecialName extends AbstractCoroutineContextElement {
        /**
         * The key's base is Name.KEY and its cast returns the element only when it is a Name. A
         * SpecialName element therefore casts to null.
         */
        static final AbstractCoroutineContextKey<Name, Name> KEY =
                new AbstractCoroutineContextKey<Name, Name>(Name.KEY, e -> e instanceof Name ? (Name) e : null) { };

        SpecialName() {
            super(KEY);
        }
    }

    @Test
    public void emptyContextAndElementsCombine() {
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        Name name = new Name();
        assertEquals("start", empty.fold("start", (acc, element) -> "changed"));
        assertNull(empty.get(Name.KEY));
        assertSame(name, empty.plus(name));
        assertSame(empty, empty.minusKey(Name.KEY));

        assertSame(name, name.get(Name.KEY));
        // A Name element returns null when asked for SpecialName.KEY, even though that key matches
        // Name.KEY by its base.
        assertNull(name.get(SpecialName.KEY));
        assertSame(name, name.plus(empty));
        // Removing an element's own key yields the Kotlin library's empty context, not this
        // package's EmptyCoroutineContext.
        assertEquals(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, name.minusKey(Name.KEY));

        assertTrue(SpecialName.KEY.matches(Name.KEY));
        assertFalse(SpecialName.KEY.matches(new CoroutineContext.Key<Name>() { }));
        assertSame(name, SpecialName.KEY.tryCast(name));
        assertNull(SpecialName.KEY.tryCast(new SpecialName()));
    }

    @Test
    public void startCoroutineRunsTheBlockAndCompletes() {
        List<Object> results = new ArrayList<>();
        // The block returns the joined string without suspending, so the completion is resumed
        // once with the raw value "blok gestart".
        CoroutineStartKt.startCoroutine((String receiver, Continuation<? super kotlin.Unit> c) -> receiver + " gestart",
                "blok", new Continuation<kotlin.Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                        results.add(result);
                    }
                });
        assertEquals(List.of("blok gestart"), results);
    }
}
