package platform;

import java.lang.reflect.Method;

/**
 * Platform-dependent calls; this base works on any platform.
 */
public class PlatformStrategy {

    /**
     * Records exception as suppressed by cause where the platform's Throwable can, and does nothing
     * where it can't.
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method addSuppressed = Throwable.class.getMethod("addSuppressed", Throwable.class);
            addSuppressed.invoke(cause, exception);
        } catch (ReflectiveOperationException ignore) {
            // no suppressed exceptions on this platform
        }
    }
}
