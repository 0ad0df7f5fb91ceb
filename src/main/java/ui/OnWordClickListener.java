package ui;

import android.view.View;

/**
 * Receives a tap on a row of a word list.
 */
public interface OnWordClickListener {
    void onWordClick(View view, int position);
}
