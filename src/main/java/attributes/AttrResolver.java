/*
 * Looks up attributes in a context's theme. resolve gives the value or null, resolveRequired turns
 * a missing value into an exception that names the caller, and resolveBoolean falls back to a
 * default.
 */
package attributes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Resolves theme attributes of a context.
 */
public abstract class AttrResolver {

    /**
     * The attribute's value in the context's theme, or null where the theme doesn't set it.
     */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, a value that points at another resource or attribute is
        // followed to its final value. When resolveAttribute returns false, the theme has no
        // value.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static TypedValue resolveRequired(Context context, int attr, String name) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute in its theme.");
        }
        return value;
    }

    public static TypedValue resolveRequiredForView(View view, int attr) {
        return resolveRequired(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolve(context, attr);
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN ? value.data != 0 : defaultValue;
    }
}
