/*
 * Reads colours from theme attributes through AttrResolver, and blends or tests them with
 * ColorUtils. A value that resolves to a resource id is loaded through ContextCompat; otherwise
 * its raw data is used as the colour. The Or variants return the fallback when
 * AttrResolver.resolve gives null. The other lookups use resolveRequired or resolveRequiredForView
 * and use the result without a null check.
 */
package app.ui.color;

import attributes.AttrResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeColors {
    public static int withAlpha(int baseColor, int percent) {
        // Scales the existing alpha by percent out of 255 using integer arithmetic, so an opaque
        // colour with percent 128 gets alpha 128.
        return ColorUtils.setAlphaComponent(baseColor, Color.alpha(baseColor) * percent / 255);
    }

    public static int getThemeColor(Context c, int attr, int fallback) {
        TypedValue tv = AttrResolver.resolve(c, attr);
        return tv != null ? resolveTypedColor(c, tv) : fallback;
    }

    public static int resolveNamedColor(Context c, int attr, String name) {
        TypedValue tv = AttrResolver.resolveRequired(c, attr, name);
        return resolveTypedColor(c, tv);
    }

    public static int getViewThemeColor(View v, int attr) {
        Context ctx = v.getContext();
        TypedValue tv = AttrResolver.resolveRequiredForView(v, attr);
        return resolveTypedColor(ctx, tv);
    }

    public static int getViewThemeColorOr(View v, int attr, int fallback) {
        return getThemeColor(v.getContext(), attr, fallback);
    }

    public static ColorStateList getColorStateListOr(Context ctx, int attr, ColorStateList fallback) {
        TypedValue tv = AttrResolver.resolve(ctx, attr);
        ColorStateList csl = tv != null ? resolveTypedColorStateList(ctx, tv) : null;
        return csl != null ? csl : fallback;
    }

    public static ColorStateList getColorStateList(Context ctx, int attr) {
        TypedValue tv = AttrResolver.resolve(ctx, attr);
        if (tv == null) return null;
        if (tv.resourceId != 0) return ContextCompat.getColorStateList(ctx, tv.resourceId);
        // A value whose data is 0 yields null here, whereas getColorStateListOr wraps the data
        // whatever it is.
        if (tv.data != 0) return ColorStateList.valueOf(tv.data);
        return null;
    }

    public static boolean isLightColor(int color) {
        // Colour 0 is never treated as light; any other colour counts as light when its luminance
        // is above 0.5.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int blendColors(int source, int top) {
        // Draws top over source.
        return ColorUtils.compositeColors(top, source);
    }

    public static int blendColorsWeighted(int source, int top, float strength) {
        // strength scales top's alpha before blending, so alpha 200 at strength 0.5 becomes 100.
        return blendColors(source, ColorUtils.setAlphaComponent(top, Math.round(Color.alpha(top) * strength)));
    }

    public static int blendViewColors(View v, int sourceAttr, int topAttr, float strength) {
        return blendColorsWeighted(
                getViewThemeColor(v, sourceAttr),
                getViewThemeColor(v, topAttr),
                strength);
    }

    private static int resolveTypedColor(Context ctx, TypedValue tv) {
        return tv.resourceId != 0 ? ContextCompat.getColor(ctx, tv.resourceId) : tv.data;
    }

    private static ColorStateList resolveTypedColorStateList(Context ctx, TypedValue tv) {
        return tv.resourceId != 0
                ? ContextCompat.getColorStateList(ctx, tv.resourceId)
                : ColorStateList.valueOf(tv.data);
    }
}
