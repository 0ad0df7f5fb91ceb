/*
 * Filters the flings a GestureDetector reports into left or right swipes, and lets subclasses
 * answer the down event through a no-argument onDown.
 */
package common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal fling over at least a fifth of the given view's width into onSwipeLeft or
 * onSwipeRight.
 */
public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_VELOCITY = 100;
    private final View view;

    public SwipeGestureListener(View view) {
        this.view = view;
    }

    public abstract boolean onSwipeLeft();

    public abstract boolean onSwipeRight();

    public abstract boolean onDown();

    @Override
    public boolean onDown(MotionEvent e) {
        return onDown();
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        float distanceX = end.getX() - start.getX();
        // A fling counts only when all three hold. On a 1000-pixel-wide view it must move at least
        // 200 pixels sideways, more sideways than vertically, and at 100 or more pixels per second
        // horizontally.
        if (Math.abs(distanceX) < view.getWidth() / 5f || Math.abs(distanceX) < Math.abs(end.getY() - start.getY())
                || Math.abs(velocityX) < SWIPE_VELOCITY) {
            return false;
        }
        return distanceX < 0 ? onSwipeLeft() : onSwipeRight();
    }
}
