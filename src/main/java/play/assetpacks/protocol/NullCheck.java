/*
 * Returns the argument unchanged when it is not null and throws NullPointerException otherwise.
 */
package play.assetpacks.protocol;

public abstract class NullCheck {
    public static Object requireNonNull(Object obj) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
