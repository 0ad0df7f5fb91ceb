/*
 * A row of up to six circles centred in the view. The selected circle is filled and the rest are
 * outlined. setCircles sets the count and selection and reallocates centers, which onDraw then
 * fills with x positions. onTouchEvent splits the width around those centres, so a touch maps to
 * the right index only after a draw. The chosen index goes to the hosting fragment, which must
 * implement OnCircleSelectedListener.
 */
package studio.talvatec.lettergrepen.nl.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import studio.talvatec.lettergrepen.nl.R;

public class TalvatecCirkelsView extends View {

  private int backgroundColor = Color.WHITE;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int width;
  private int height;
  private int circleCount = 6;
  private int selectedIndex = 0;
  private boolean evenCount = true;
  private float areaHeight = 50f;
  private float areaWidth = 50f;
  private float[] centers = {0f, 0f, 0f, 0f, 0f, 0f};
  private float strokeWidth = 100f;
  private float circleX = 1;
  private float circleY = 1;
  private float circleRadius = 1;

  public TalvatecCirkelsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  private void initPaint() {
    paint.setColor(getResources().getColor(R.color.grafiek_purple_gradient_eind));
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
  }

  private void drawCircle(Canvas canvas, float x, float y, float radius, int color) {
    paint.setColor(color);
    canvas.drawCircle(x, y, radius, paint);
  }

  public interface OnCircleSelectedListener {
    void onSelected(int index);
  }

  public void notifySelected(int position) {
    // findFragment returns the fragment that hosts this view; the cast requires that fragment to
    // implement the listener.
    OnCircleSelectedListener listener = (OnCircleSelectedListener) FragmentManager.findFragment(TalvatecCirkelsView.this);
    listener.onSelected(position);
  }

  /**
   * Clamps the count to 1–6. A negative position means none is filled; a position past the end
   * selects the last circle. For example, setCircles(8, 7) gives 6 circles with index 5 selected.
   */
  public void setCircles(int count, int position) {
    if (count < 1) {
      circleCount = 1; // at least one circle
    } else {
      circleCount = Math.min(count, 6);
    }
    if (position < 0) {
      selectedIndex = -1;
    } else {
      if (position < circleCount) {
        selectedIndex = position;
      } else {
        selectedIndex = circleCount - 1;
      }
    }
    centers = new float[circleCount];
    evenCount = (circleCount % 2 == 0);
    this.invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.drawColor(backgroundColor);
    width = getWidth();
    height = getHeight();
    areaHeight = height - 4f;
    areaWidth = width - 4f;

    // The radius is half the area height and centres are 1.5 diameters apart. start is the
    // leftmost centre, so the row is centred. For example, 4 circles with areaHeight 40 give
    // distance 60, and centres at w/2 − 90, −30, +30 and +90.
    strokeWidth = (areaHeight / 2f) * 0.2f;
    float distance = (areaHeight / 2f) * 3.0f;
    float start = (areaWidth / 2f);
    if (evenCount) {
      start -= ((circleCount / 2 - 1) * distance);
      start -= distance / 2f;
    } else {
      start -= ((circleCount - 1) / 2) * distance;
    }
    for (int i = 0; i < circleCount; i++) {
      centers[i] = start + distance * i;
    }
    for (int i = 0; i < circleCount; i++) {
      // The 2 px offset matches the 4 px taken off the width and height.
      circleX = centers[i] + 2f;
      circleY = (areaHeight / 2f) + 2f;
      if (i == selectedIndex) {
        paint.setStyle(Paint.Style.FILL);
        circleRadius = (areaHeight / 2f);
        drawCircle(canvas, circleX, circleY, circleRadius, getResources().getColor(R.color.grafiek_purple_gradient_eind));
      } else {
        paint.setStyle(Paint.Style.STROKE);
        // Shrinking by half the stroke keeps the outline's outer edge level with a filled circle's
        // edge.
        circleRadius = (areaHeight / 2f) - strokeWidth / 2f;
        paint.setStrokeWidth(strokeWidth);
        drawCircle(canvas, circleX, circleY, circleRadius, getResources().getColor(R.color.grafiek_purple_gradient_eind));
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      //handle touch event
      float distance = centers.length > 1 ? (centers[1] - centers[0]) / 2f : 0f;
      float x = event.getX();
      int index = 0;
      boolean hit = false;

      // compute the touch area of each circle
      float[] left = new float[circleCount];
      float[] right = new float[circleCount];
      for (int i = 0; i < circleCount; i++) {
        if (i == 0) left[i] = 0f;
        else left[i] = right[i - 1];

        if (i < circleCount-1) right[i] = centers[i] + distance;
        else right[i] = (float) width;
      }

      // find hit
      for (index = 0; index < circleCount; index++) {
        if (x >= left[index] && x <= right[index]) {
          hit = true;
          break;
        }
      }
      if (!hit) index = circleCount - 1;
      notifySelected(index);

      return true;
    } else {
      // Returning true for every action consumes the whole gesture.
      return true;
    }
  }
}
