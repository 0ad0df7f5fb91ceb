package app.res.ids;

/**
 * Resource IDs used from code.
 */
public abstract class ResourceIds {

    /**
     * Compile-time constants: callers inline these values, so a change needs them recompiled.
     */
    public static final int dimenSmall = 2131165316;

    public static final int dimenLarge = 2131165317;

}
