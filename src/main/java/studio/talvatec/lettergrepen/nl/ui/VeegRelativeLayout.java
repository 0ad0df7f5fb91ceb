/*
 * A RelativeLayout that passes every touch reaching its own onTouchEvent to the GestureDetector
 * given through setGestureDetector. The field starts unset, so the setter must be called before
 * the first touch.
 */
package studio.talvatec.lettergrepen.nl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VeegRelativeLayout extends RelativeLayout {
  private GestureDetector gestureDetector;

  public VeegRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  public void setGestureDetector(GestureDetector vanger) {
    gestureDetector = vanger;
  }
}
