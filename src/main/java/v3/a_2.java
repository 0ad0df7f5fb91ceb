package v3;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.ui.color.ThemeColors;
import attributes.AttrResolver;
import theme.ThemeAttrs;

public class a_2 {
    /**
     * Accent alpha used for the tint; 5.1 rounds to 5.
     */
    private static final int f = (int) Math.round(5.1000000000000005d);
    private final int d;
    private final float e;
    private final boolean a;
    private final int c;
    private final int b;

    public a_2(Context context) {
        this(AttrResolver.resolveBoolean(context, ThemeAttrs.overlayEnabled, false), ThemeColors.getThemeColor(context, ThemeAttrs.overlayColor, 0), ThemeColors.getThemeColor(context, ThemeAttrs.overlayAccentColor, 0), ThemeColors.getThemeColor(context, ThemeAttrs.surfaceColor, 0), context.getResources().getDisplayMetrics().density);
    }

    public a_2(boolean enabled, int overlayColor, int accentColor, int surfaceColor, float density) {
        this.a = enabled;
        this.b = overlayColor;
        this.c = accentColor;
        this.d = surfaceColor;
        this.e = density;
    }

    private boolean e(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == this.d;
    }

    /**
     * Overlay strength grows with the log of elevation in dp. Example: elevation 4 at density 2
     * gives (ln 3 * 4.5 + 2) / 100, about 0.069. Zero or negative inputs give 0, and the result is
     * capped at 1.
     */
    public float a(float elevation) {
        float displayDensity = this.e;
        if (displayDensity <= 0.0f || elevation <= 0.0f) {
            return 0.0f;
        }
        return Math.min(((((float) Math.log1p(elevation / displayDensity)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
    }

    /**
     * Blends at full opacity so the overlay math ignores the input alpha, then restores the
     * original alpha. The accent tint is added only when there is some overlay and an accent is
     * set.
     */
    public int b(int color, float elevation) {
        int accent;
        float overlayAlpha = a(elevation);
        int alpha = Color.alpha(color);
        int blended = ThemeColors.blendColorsWeighted(ColorUtils.setAlphaComponent(color, 255), this.b, overlayAlpha);
        if (overlayAlpha > 0.0f && (accent = this.c) != 0) {
            blended = ThemeColors.blendColors(blended, ColorUtils.setAlphaComponent(accent, f));
        }
        return ColorUtils.setAlphaComponent(blended, alpha);
    }

    /**
     * Only colors equal to the surface color, ignoring alpha, are overlaid, and only when the
     * overlay is enabled; others pass through.
     */
    public int c(int color, float elevation) {
        return (this.a && e(color)) ? b(color, elevation) : color;
    }

    public boolean d() {
        return this.a;
    }
}
