/*
 * Parses an HTML string into styled text. On API 24 (N) and later it uses the flagged
 * Html.fromHtml overload in legacy mode, and on older releases it uses the one-argument form.
 */
package render;

import android.os.Build;
import android.text.Spanned;

public abstract class HtmlCompat {

    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = android.text.Html.fromHtml(html);
        }
        return result;
    }
}
