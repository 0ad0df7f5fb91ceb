/*
 * Holds helpers for view code: converting dips and pixels, looking up screen size through the
 * WindowManager's default display, scaling by a percentage, fading and sliding visible views, and
 * trimming trailing whitespace.
 */
package render;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import java.util.Formatter;
import java.util.Locale;

public abstract class ViewUtils {

  private static StringBuilder formatBuilder = new StringBuilder(50);
  private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
  private static StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

  /**
   * With COMPLEX_UNIT_PX, applyDimension returns the value unchanged whatever the metrics, so 10
   * gives 10.0.
   */
  public static float toPixels(Context ctx, int dips){
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dips,
          ctx.getResources().getDisplayMetrics());
  }

  public static Point getRealScreenSize(Context ctx) {
    WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    Display d = windowManager.getDefaultDisplay();
    Point p = new Point();
    // getRealSize reports the full display, without subtracting system decorations.
    d.getRealSize(p);
    return p;
  }

  public static Point getScreenSize(Context ctx) {
    WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics m = new DisplayMetrics();
    // getMetrics reports the area available to the app, which can leave out system bars, unlike
    // getRealScreenSize.
    windowManager.getDefaultDisplay().getMetrics(m);
    int w = (int) ViewUtils.toPixels(ctx, m.widthPixels);
    int h = (int) ViewUtils.toPixels(ctx, m.heightPixels);
    return new Point(w, h);
  }

  /**
   * The percent is added to 1, so 20 scales by 1.2 and -20 by 0.8; a value of 50 at 20 gives 60.
   * The result is rounded to a whole number but returned as a float.
   */
  public static float scaleByPercent(float value, int percent) {
    float normalizedPercent = (float) (1 + percent / 100.0f);
    return Math.round(value * normalizedPercent);
  }

  /**
   * Only a visible view is animated; otherwise this returns null, which callers must handle.
   */
  public static ViewPropertyAnimator animateOut(View v, float translation, int duration) {
    ViewPropertyAnimator vpa = null;
    if (v.getVisibility() == View.VISIBLE) {
      v.clearAnimation();
      vpa = v.animate();
      vpa.alpha(0f).setDuration(duration).translationX(translation);
    }
    return vpa;
  }

  /**
   * Undoes animateOut by fading to full opacity and sliding back to offset 0.
   */
  public static ViewPropertyAnimator animateIn(View v, int duration) {
    ViewPropertyAnimator vpa = null;
    if (v.getVisibility() == View.VISIBLE) {
      v.clearAnimation();
      vpa = v.animate();
      vpa.alpha(1f).setDuration(duration).translationX(0f);
    }
    return vpa;
  }

  /**
   * Multiplies by the display density and truncates toward zero; at density 1.5, 3 dp gives 4.
   */
  public static int dpToPx(int dp, Context ctx) {
    float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
        ctx.getResources().getDisplayMetrics());
    return (int) pixels;
  }

  /**
   * Null gives an empty string, and all-whitespace input leaves i at -1, giving an empty result.
   * For "ab  ", i stops at 1 and subSequence(0, 2) is "ab".
   */
  public static CharSequence trimTrailingWhitespace(CharSequence source) {
    if (source == null)
      return "";

    int i = source.length();

    // loop back to the last non-whitespace character
    while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
    }

    return source.subSequence(0, i + 1);
  }

}
