/*
 * Runs Hyphenator.hyphenate once on a background thread, with the settings captured at
 * construction. The task itself returns nothing.
 */
package tasks;

import android.os.AsyncTask;

import app.hyphen.Hyphenator;

/**
 * Hyphenates the text screen's text off the main thread; the screen polls Hyphenator.ready.
 */
public class HyphenateTask extends AsyncTask<Void, Void, Void> {
    private final String text;
    private final int indent;
    private final int minimum;
    private final boolean longestFirst;

    public HyphenateTask(String text, int indent, int minimum, boolean longestFirst) {
        this.text = text;
        this.indent = indent;
        this.minimum = minimum;
        this.longestFirst = longestFirst;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The results stay in Hyphenator's static fields, such as output, selectedEntries and
        // ready, which the test reads the same way.
        Hyphenator.hyphenate(text, indent, minimum, longestFirst);
        return null;
    }
}
