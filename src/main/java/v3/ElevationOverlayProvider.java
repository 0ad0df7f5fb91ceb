/*
 * Tints surface colours by elevation. The overlay colour is blended over the colour with a weight
 * that grows with the logarithm of the elevation in dp, plus a faint accent.
 * compositeOverlayIfNeeded does this only when the theme enables overlays and the colour, ignoring
 * its alpha, is the theme's surface colour. The original alpha is always kept.
 */
package v3;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import app.ui.color.ThemeColors;
import attributes.AttrResolver;

public class ElevationOverlayProvider {
    /**
     * Accent alpha used for the tint: 2 % of full alpha, 5.1, rounds to 5.
     */
    private static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(0.02 * 255);
    private final int colorSurface;
    private final float displayDensity;
    private final boolean elevationOverlayEnabled;
    private final int elevationOverlayAccentColor;
    private final int elevationOverlayColor;

    public ElevationOverlayProvider(Context context) {
        // Reads the overlay switch and the overlay, accent and surface colours from the theme,
        // passing false and 0 as fallbacks, along with the screen density.
        this(AttrResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false), ThemeColors.getThemeColor(context, R.attr.elevationOverlayColor, 0), ThemeColors.getThemeColor(context, studio.talvatec.lettergrepen.nl.R.attr.elevationOverlayAccentColor, 0), ThemeColors.getThemeColor(context, R.attr.colorSurface, 0), context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(boolean enabled, int overlayColor, int accentColor, int surfaceColor, float density) {
        this.elevationOverlayEnabled = enabled;
        this.elevationOverlayColor = overlayColor;
        this.elevationOverlayAccentColor = accentColor;
        this.colorSurface = surfaceColor;
        this.displayDensity = density;
    }

    private boolean isThemeSurfaceColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == this.colorSurface;
    }

    public float calculateOverlayAlphaFraction(float elevation) {
        if (displayDensity <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        // Elevation is divided by density to give dp. For example, 4 px at density 2 is 2 dp;
        // log1p(2) ≈ 1.099, times 4.5 plus 2 is about 6.94, so the fraction is about 0.069. The
        // result is capped at 1.
        return Math.min(((((float) Math.log1p(elevation / displayDensity)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
    }

    public int compositeOverlay(int color, float elevation) {
        float overlayAlpha = calculateOverlayAlphaFraction(elevation);
        int alpha = Color.alpha(color);
        int blended = ThemeColors.blendColorsWeighted(ColorUtils.setAlphaComponent(color, 255), this.elevationOverlayColor, overlayAlpha);
        // The accent is mixed in at alpha 5 only when some overlay was applied and an accent
        // colour is set.
        if (overlayAlpha > 0.0f && this.elevationOverlayAccentColor != 0) {
            blended = ThemeColors.blendColors(blended, ColorUtils.setAlphaComponent(this.elevationOverlayAccentColor, OVERLAY_ACCENT_COLOR_ALPHA));
        }
        return ColorUtils.setAlphaComponent(blended, alpha);
    }

    public int compositeOverlayIfNeeded(int color, float elevation) {
        return (this.elevationOverlayEnabled && isThemeSurfaceColor(color)) ? compositeOverlay(color, elevation) : color;
    }

    public boolean isThemeElevationOverlayEnabled() {
        return this.elevationOverlayEnabled;
    }
}
