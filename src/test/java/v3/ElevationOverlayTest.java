/*
 * Robolectric tests for theme colour lookup and the elevation overlay, each building a themed
 * context with the helper and checking exact colour values: a dark Material theme enables the
 * overlay and a light one does not.
 */
package v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.color.ThemeColors;
import attributes.AttrResolver;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayTest {

    /**
     * Wraps the Robolectric application in the given style, so attribute lookups resolve against
     * that theme alone.
     */
    private static Context themed(int theme) {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
    }

    @Test
    public void themeColorsResolveTheThemeOrFallBack() {
        Context dark = themed(com.google.android.material.R.style.Theme_MaterialComponents);
        assertEquals(0xFF121212, ThemeColors.getThemeColor(dark, com.google.android.material.R.attr.colorSurface, 0));
        // The dark Material theme does not define this attribute, so the fallback 7 comes back
        // unchanged.
        assertEquals(7, ThemeColors.getThemeColor(dark, studio.talvatec.lettergrepen.nl.R.attr.elevationOverlayAccentColor, 7));
        try {
            // The required lookup throws instead of falling back, and its message must name the
            // missing attribute.
            AttrResolver.resolveRequired(dark, studio.talvatec.lettergrepen.nl.R.attr.elevationOverlayAccentColor, "Overlay");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("elevationOverlayAccentColor"));
        }
        // Half of black plus half of white rounds each channel to 0x80, with full alpha.
        assertEquals(0xFF808080, ThemeColors.blendColorsWeighted(Color.BLACK, Color.WHITE, 0.5f));
    }

    @Test
    public void overlayLightensTheSurfaceByElevationWhereTheThemeEnablesIt() {
        Context dark = themed(com.google.android.material.R.style.Theme_MaterialComponents);
        // Elevations are passed in pixels, so 4dp becomes 4 times the density.
        float density = dark.getResources().getDisplayMetrics().density;
        ElevationOverlayProvider overlay = new ElevationOverlayProvider(dark);
        assertTrue(overlay.isThemeElevationOverlayEnabled());
        assertEquals(0f, overlay.calculateOverlayAlphaFraction(0f), 0f);
        // At 4dp the expected fraction is (ln(4+1)*4.5+2)/100, about 0.0924.
        assertEquals((Math.log(5) * 4.5 + 2) / 100, overlay.calculateOverlayAlphaFraction(4 * density), 1e-6);
        assertEquals(0xFF282828, overlay.compositeOverlayIfNeeded(0xFF121212, 4 * density));
        // Red is not the theme surface colour, so the overlay leaves it unchanged.
        assertEquals(Color.RED, overlay.compositeOverlayIfNeeded(Color.RED, 4 * density));
        // The accent tint comes on top, and the input alpha is kept.
        ElevationOverlayProvider accented = new ElevationOverlayProvider(true, Color.WHITE, Color.BLUE, 0xFF121212, density);
        assertEquals(0x8027272C, accented.compositeOverlayIfNeeded(0x80121212, 4 * density));

        // The light Material theme leaves the overlay off.
        assertFalse(new ElevationOverlayProvider(themed(com.google.android.material.R.style.Theme_MaterialComponents_Light)).isThemeElevationOverlayEnabled());
    }
}
