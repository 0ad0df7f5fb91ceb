package tasks;

import android.os.AsyncTask;

import app.hyphen.WordSearcher;

/**
 * Searches the dictionary for the words screen off the main thread; the screen polls
 * WordSearcher.searched.
 */
public class WordSearchTask extends AsyncTask<Void, Void, Void> {
    private final String text;
    private final boolean startsWith;
    private final boolean endsWith;

    public WordSearchTask(String text, boolean startsWith, boolean endsWith) {
        this.text = text;
        this.startsWith = startsWith;
        this.endsWith = endsWith;
    }

    @Override
    protected Void doInBackground(Void... params) {
        WordSearcher.search(text, startsWith, endsWith);
        return null;
    }
}
