package ui;

import androidx.recyclerview.widget.DividerItemDecoration;

import studio.talvatec.lettergrepen.nl.MainActivity;

/**
 * The divider drawn between the rows of the word lists.
 */
public class ListItemDecoration extends DividerItemDecoration {

    public ListItemDecoration(MainActivity activity) {
        super(activity, VERTICAL);
    }
}
