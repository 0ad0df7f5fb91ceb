/*
 * Records a suppressed exception through Throwable.addSuppressed when the runtime SDK level is at
 * least KitKat, and through the inherited PlatformImplementations behaviour otherwise. SdkVersion
 * reads the level once, in a static initializer. A missing or nonpositive level is stored as null.
 */
package exceptions;

import android.os.Build;

import kotlin.internal.PlatformImplementations;

public class SuppressingStrategy extends PlatformImplementations {

    private static final class SdkVersion {
        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer version = null;
            // Read SDK_INT reflectively so this also works off Android
            try {
                Class<?> vc = Class.forName("android.os.Build$VERSION");

                java.lang.reflect.Field sdkIntField = vc.getField("SDK_INT");

                // SDK_INT is a static field, so get takes a null receiver.
                Object sdkVersion = sdkIntField.get(null);

                if (sdkVersion instanceof Integer) {
                    version = (Integer) sdkVersion;
                }
            } catch (Throwable ignore) {
            }

            // A zero or negative level is treated like a failed lookup, as unknown.
            if (version != null && version <= 0) {
                version = null;
            }
            sdkInt = version;
        }
    }

    /**
     * An unknown level (null) counts as meeting any target. For example, sdkInt 16 with target 19
     * gives false, while null gives true.
     */
    private final boolean isAtLeastSdk(int target) {
        Integer version = SdkVersion.sdkInt;
        boolean atLeast = true;
        if (version != null && version.intValue() < target) {
            atLeast = false;
        }
        return atLeast;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Throwable.addSuppressed exists from API 19, KitKat.
        if (isAtLeastSdk(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
