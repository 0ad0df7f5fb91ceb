package studio.talvatec.lettergrepen.nl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper run, with its delayed polls, until a screen's background work is shown. */
final class Screens {
    private Screens() {
    }

    /**
     * Advances the looper's clock, so posts delayed within that span also run.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 300 times; each round runs 20 ms of looper time and sleeps 5 ms so background
     * threads can post, then 100 ms more runs what they posted.
     */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller.
                Thread.currentThread().interrupt();
            }
        }
        idle(100);
    }
}
