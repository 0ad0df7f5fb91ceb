package play.assetpacks.protocol;

/**
 * Single-method supplier that returns an untyped Object from get().
 */
public interface ValueProvider {
    Object get();
}
