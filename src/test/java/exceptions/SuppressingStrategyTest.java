/*
 * Checks that SuppressingStrategy.addSuppressed attaches the second exception to the first.
 * Afterwards the cause's suppressed array holds exactly that one exception.
 */
package exceptions;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuppressingStrategyTest {

    @Test
    public void addsTheSuppressedException() {
        Exception cause = new IllegalStateException("oorzaak");
        Exception suppressed = new IllegalArgumentException("onderdrukt");
        new SuppressingStrategy().addSuppressed(cause, suppressed);
        assertArrayEquals(new Throwable[]{suppressed}, cause.getSuppressed());
    }
}
