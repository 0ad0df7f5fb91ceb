/*
 * Watches the touches that pass through a RecyclerView. When a GestureDetector sees a single tap,
 * it hands the tapped row view and its adapter position to the listener.
 */
package ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a single tap on a row of the list to its OnWordClickListener, with the row's position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnWordClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnWordClickListener listener) {
        this.listener = listener;
        // This detector returns true only from onSingleTapUp, so its onTouchEvent reports true on
        // the up event that ends a tap. Downs, moves and flings fall through to the list.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The row under the finger is looked up first, so a tap on empty space between rows is
        // never reported.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onWordClick(child, view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
