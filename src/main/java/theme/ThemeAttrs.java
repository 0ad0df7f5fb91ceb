package theme;

/**
 * The theme attributes of the elevation overlay: Material's, and the accent colour that the app
 * declares itself.
 */
public abstract class ThemeAttrs {
    public static final int overlayEnabled = com.google.android.material.R.attr.elevationOverlayEnabled;
    public static final int overlayColor = com.google.android.material.R.attr.elevationOverlayColor;
    public static final int overlayAccentColor = studio.talvatec.lettergrepen.nl.R.attr.elevationOverlayAccentColor;
    public static final int surfaceColor = com.google.android.material.R.attr.colorSurface;
}
